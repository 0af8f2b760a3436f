/*
 * Sends app requests through OkGo to the host that ServerUrls.getApiHost(4) returns, with the
 * given path appended, and hands each reply to a callback built from the same showLoading flag,
 * caller and path. The form-only methods (post, postForView, getForView and the position variants)
 * first add deviceType, edition and a signature computed over the map. The upload methods send the
 * caller's map unchanged apart from the attached files. When showLoading is true a LoadingDialog
 * is opened here, and ResponseCallback and IndexedResponseCallback dismiss it when the reply or
 * error arrives. Fragment variants report to a BaseFragment; Context variants report through a
 * context-based callback.
 */
package com.belromex.jywl.api;

import android.content.Context;

import com.belromex.jywl.finals.ServerUrls;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.utils.SignUtils;
import com.belromex.jywl.widget.LoadingDialog;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class HttpHelper {

  /**
   * Sends the list as repeated multipartFile parts alongside the plain fields; no deviceType,
   * edition or signature entries are added here.
   */
  public static void uploadFiles(Context context, String url,
      HashMap<String, String> params, List<File> files, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    // The request is tagged with the context, so OkGo can cancel it together with the other
    // requests that carry the same tag.
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context)
        .isMultipart(false)
        .params(params, true)
        .addFileParams("multipartFile", files)
            .execute(new SignedPostCallback(showLoading, context, url));
  }

  /**
   * Same as uploadFiles, but the files go under photoList and multipart encoding is forced with
   * isMultipart(true).
   */
  public static void uploadPhotos(Context context, String url,
      HashMap<String, String> params, List<File> files, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context)
        .isMultipart(true)
        .params(params, true)
        .addFileParams("photoList", files)
            .execute(new SignedPostCallback(showLoading, context, url));
  }
  /**
   * The position is stored in the callback, so the reply carries back the index the caller gave.
   */
  public static void uploadFilesWithPosition(Context context, String url,
      HashMap<String, String> params, List<File> files, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context);
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context)
        .isMultipart(false)
        .params(params, true)
        .addFileParams("multipartFile", files)
            .execute(new IndexedPostCallback(showLoading, context, url, position));
  }

  public static void uploadPhotosWithPosition(Context context, String url,
                       HashMap<String, String> params, List<File> files, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context);
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context)
        .isMultipart(false)
        .params(params, true)
        .addFileParams("photoList", files)
        .execute(new IndexedPostCallback(showLoading, context, url, position));
  }
  /**
   * Sends one file under the key files instead of a list.
   */
  public static void uploadFile(
      Context context, String url, HashMap<String, String> params, File file, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context).isMultipart(false)
        .params(params,true)
        .params("files", file)
            .execute(new SignedPostCallback(showLoading, context, url));
  }

  public static void postForView(
      BaseFragment fragment, String url, HashMap<String, String> params, boolean showLoading) {
    if (showLoading) LoadingDialog.show(fragment.getActivity());
    // The two fixed fields go in before the signature, so SignUtils.getSignature sees them. The
    // caller's map is changed in place, so if it is reused for another request it already holds a
    // signature entry when the next one is computed.
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(fragment)
        .isMultipart(false)
        .params(params, true)
            .execute(new ResponseCallback(showLoading, fragment, url));
  }

  public static void post(
      Context context, String url, HashMap<String, String> params, boolean showLoading) {
    if (showLoading) LoadingDialog.show(context);
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context)
        .isMultipart(false)
        .params(params, true)
            .execute(new SignedPostCallback(showLoading, context, url));
  }

  /**
   * Same signing as postForView, but sent as GET, so OkGo puts the fields into the query string.
   */
  public static void getForView(BaseFragment fragment, String url,
      HashMap<String, String> params, boolean showLoading) {
    if (showLoading) LoadingDialog.show(fragment.getActivity());
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    OkGo.get(ServerUrls.getApiHost(4) + url)
        .tag(fragment)
        .params(params, true)
            .execute(new ResponseCallback(showLoading, fragment, url));
  }

  /**
   * Routes the reply through IndexedResponseCallback, which passes position to onResultWithCode
   * instead of calling onResult.
   */
  public static void postForViewWithPosition(BaseFragment fragment, String url,
                       HashMap<String, String> params, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(fragment.getActivity());
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(fragment).isMultipart(false)
        .params(params, true)
            .execute(new IndexedResponseCallback(showLoading, fragment, url, position));
  }
  public static void postWithPosition(Context context, String url,
                       HashMap<String, String> params, boolean showLoading, int position) {
    if (showLoading) LoadingDialog.show(context);
    params.put("deviceType", "android");
    params.put("edition", "zs-customer-normal");
    params.put("signature", SignUtils.getSignature(params));
    OkGo.post(ServerUrls.getApiHost(4) + url)
        .tag(context)
        .isMultipart(false)
        .params(params, true)
            .execute(new IndexedPostCallback(showLoading, context, url, position));
  }
}
