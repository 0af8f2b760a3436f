package com.belromex.jywl.api;

import android.content.Context;

import com.belromex.jywl.finals.ServerUrls;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.utils.SignUtils;
import com.belromex.jywl.widget.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class HttpHelper {

  public static void uploadFiles(Context context, String url,
      HashMap<String, String> params, List<File> files, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(false)
        .a(params, true)
        .a("multipartFile", files)
            .a(new SignedPostCallback(showLoading, context, url));
  }

  public static void uploadPhotos(Context context, String url,
      HashMap<String, String> params, List<File> files, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(true)
        .a(params, true)
        .a("photoList", files)
            .a(new SignedPostCallback(showLoading, context, url));
  }
  public static void uploadFilesWithPosition(Context context, String url,
      HashMap<String, String> params, List<File> files, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context);
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(false)
        .a(params, true)
        .a("multipartFile", files)
            .a(new IndexedPostCallback(showLoading, context, url, position));
  }

  public static void uploadPhotosWithPosition(Context context, String url,
                       HashMap<String, String> params, List<File> files, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context);
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(false)
        .a(params, true)
        .a("photoList", files)
        .a(new IndexedPostCallback(showLoading, context, url, position));
  }
  public static void uploadFile(
      Context context, String url, HashMap<String, String> params, File file, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context).a(false)
        .a(params,true)
        .a("files", file)
            .a(new SignedPostCallback(showLoading, context, url));
  }

  public static void postForView(
      BaseFragment context, String url, HashMap<String, String> params, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context.getActivity());
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(false)
        .a(params, true)
            .a(new ResponseCallback(showLoading, context, url));
  }

  public static void post(
      Context context, String url, HashMap<String, String> params, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(false)
        .a(params, true)
            .a(new SignedPostCallback(showLoading, context, url));
  }

  public static void getForView(BaseFragment context, String url,
      HashMap<String, String> params, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context.getActivity());
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    e.e.a.c_2.c(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(params, true)
            .a(new ResponseCallback(showLoading, context, url));
  }

  public static void postForViewWithPosition(BaseFragment context, String url,
                       HashMap<String, String> params, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context.getActivity());
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context).a(false)
        .a(params, true)
            .a(new IndexedResponseCallback(showLoading, context, url, position));
  }
  public static void postWithPosition(Context context, String url,
                       HashMap<String, String> params, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context);
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    e.e.a.c_2.f(ServerUrls.getApiHost(4) + url)
        .a(context)
        .a(false)
        .a(params, true)
            .a(new IndexedPostCallback(showLoading, context, url, position));
  }
}
