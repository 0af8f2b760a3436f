/*
 * Shows the current user's system notices in a paged, pull-to-refresh list, with a call button and
 * a confirm dialog for deleting a notice. initViews wires the list and sends the first page
 * request. onResult then replaces or appends items depending on pageNum, which the refresh and
 * load-more listeners also change. A delete result removes the row at selectedPosition, so that
 * index must point at the deleted notice when the result arrives.
 */
package com.belromex.jywl.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.belromex.jywl.R;
import com.belromex.jywl.adapter.MessageAdapter;
import com.belromex.jywl.api.ApiRequests;
import com.belromex.jywl.obj.MessageVo;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.utils.DividerDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MessageListFragment extends BaseFragment implements View.OnClickListener {
    private ImageView callButton ;

    private LRecyclerView recyclerView	;
    private LRecyclerViewAdapter lRecyclerAdapter ;
    MessageAdapter adapter ;
    /**
     * Page counter shared with the listeners; at 0 the next result replaces the list, and at any
     * other value it appends.
     */
    Integer pageNum = 0  ;
    /**
     * Row removed when a delete succeeds; it must still be the deleted notice's position when the
     * result arrives.
     */
    int selectedPosition ;
    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_call:
                callPhoneWithPermission("4000000000");
                break;
        }
    }

    @Override
    protected void initViews() {

        callButton = findViewByResId(R.id.iv_call);
        callButton.setOnClickListener(this);
        // Created before the adapter, which is given it as its starting items.
        messages = new ArrayList<>();
        recyclerView = findViewByResId(R.id.recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        adapter = new MessageAdapter(getActivity());
        adapter.replaceItems(messages);
        DividerDecoration decoration	= new DividerDecoration.Builder(getActivity()).setDividerHeight(R.dimen.dp_1).setDividerColor(R.color.tF0F0F0).build() ;
        recyclerView.addItemDecoration(decoration);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter) ;
        recyclerView.setAdapter(lRecyclerAdapter);
        lRecyclerAdapter.k();


        adapter.setOnItemClickListener(new MessageDeleteListener(this));
        recyclerView.setOnRefreshListener(new NoticeRefreshListener(this));
        recyclerView.setOnLoadMoreListener( new LoadMoreListener(this))	;
        // Starting at page 0 makes the first result clear the adapter before its rows are
        // appended.
        pageNum = 0  ;
        ApiRequests.fetchSysNotices(this,getUser().getId(),""+pageNum);
    }

    @Override
    protected void initData() {

    }
    private ArrayList<MessageVo> messages ;


    public MessageListFragment(){
        super(R.layout.fag_three, 0);
    }

    @Override
    public void onResult(String result, String url) {
        switch (url){
            case "/common/getSysNotices":
                Type type = new MessageListTypeToken(this).getType();
                ArrayList<MessageVo> page = new Gson().fromJson(result, type);

                // Page 0 replaces the list; any later page is appended.
                if(pageNum == 0){
                    adapter.clearItems();
                }
                // A null or empty page steps pageNum back by one unless it is 1, so the next
                // load-more asks for the same page again. For example, pageNum 3 with no rows
                // becomes 2, and the next load-more requests 3 again.
                if(page != null){
                    if (page.size() >0){
                        adapter.appendItems(page);
                    }else {
                        if (pageNum != 1){
                            pageNum -- ;
                        }
                    }
                }else {
                    if (pageNum != 1){
                        pageNum -- ;
                    }
                }

                // Reports how many rows arrived, 0 for a null page, before the wrapping adapter
                // redraws.
                recyclerView.refreshComplete(page == null ? 0 : page.size());
                lRecyclerAdapter.notifyDataSetChanged();

                break;
            case "/common/deleteNotice":
                showToast("删除成功");
                // Removes by index from the adapter's items, so the list must not change between
                // the delete request and its result.
                adapter.getItems().remove(selectedPosition);
                adapter.notifyDataSetChanged() ;

                break;
        }
    }
    /**
     * Builds a dialog that back presses and outside taps cannot close: the positive button only
     * closes it, while the negative button deletes noticeId and then closes it.
     */
    protected void showConfirmDialog(String message ,String title ,String noticeId){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message) ;

        builder.setTitle(title);
        builder.setCancelable(false) ;

        builder.setPositiveButton("取消", new CancelClickListener(this));
        builder.setNegativeButton("确定", new ConfirmClickListener(this, noticeId));
        builder.create().show() ;
    }
}
