/*
 * Shows the signed-in user's stored messages in a pull-to-refresh list whose rows slide open to
 * reveal a delete button. Messages are read from the local database and filtered by the id of the
 * user object saved under "user". requestTest reloads them on every resume, pull, or push event.
 * TempProjectModleList_task and the adapter end up holding one list object, so clearing either
 * empties both. A single-row delete goes through a delayed Handler so the slide panel can close
 * first. The title-bar button clears everything after a confirm dialog, and tapping a row marks it
 * read before opening the detail screen.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.MessgeModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.SlideListView;
import com.example.tctutor.view.SlideView;
import com.example.tctutor.view.XSlideListView;

import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.xutils.ex.DbException;

/**
 * Rows call onSlide when they open or close, which lets this screen keep at most one row open.
 */
public class MessgeListActivity extends BaseActivity implements SlideView.OnSlideListener {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.list)
    XSlideListView mListView;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    HttpContrller httpContrller;
    private Dialog dialogBdbj = null;
    /**
     * Row whose delete panel was last opened; onSlide shrinks it when another row opens, and a
     * delete tap scrolls it back.
     */
    private SlideView mLastSlideViewWithStatusOn;
    private SlideAdapter mSlideAdapter;
    /**
     * Latest query result for the current user; once requestTest builds or refreshes the adapter,
     * this is the very list the adapter reads, not a copy.
     */
    private List<MessgeModle> TempProjectModleList_task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_messge_list);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs from onCreate after binding, so the bound views are set; the list listeners are
     * attached through initEvent.
     */
    public void init() {
        httpContrller = new HttpContrller(this);
        tvMatterTitle.setText("消息列表");
        btnSearch.setVisibility(View.VISIBLE);
        // The title-bar search button is reused as a clear-all button; its click goes to onDelete.
        btnSearch.setImageDrawable(getResources().getDrawable(R.mipmap.message_delete));
        initEvent();
    }

    @OnClick(R.id.btn_search)
    public void onDelete() {
        // A new dialog is built on each tap and stored in dialogBdbj, so the confirm handler
        // dismisses the one just shown; its layout is put on the window after show() and the
        // buttons are looked up there.
        dialogBdbj = new Dialog(this);
        dialogBdbj.show();
        Window window = dialogBdbj.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(R.layout.dialog_layout);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText("是否清空所有消息?");
        Button tv_qx = (Button) window.findViewById(R.id.bt_qx);
        Button tv_tj = (Button) window.findViewById(R.id.bt_qd);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBdbj.dismiss();
            }
        });
        tv_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null before the first non-empty load and after a previous clear-all, in which
                // case the database step is skipped.
                if (TempProjectModleList_task != null) {
                    for (int m = 0; m < TempProjectModleList_task.size(); m++) {
                        // Only messages whose userId matches the stored "user" object are deleted
                        // from the database. The whole in-memory list is still cleared afterwards,
                        // unless a delete fails: then a toast says so and the list stays.
                        if (TempProjectModleList_task.get(m).getUserId().equals(((UserModle) IUtil.readObject(MessgeListActivity.this, "user")).getId())) {
                            // On a failed delete this returns at once: rows already deleted stay
                            // deleted, the list is kept, and the dialog stays open.
                            try {
                                IUtil.getDb().delete(TempProjectModleList_task.get(m));
                            } catch (DbException e) {
                                MyWidget.showToast(MessgeListActivity.this, "删除失败", 1000);
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    // The adapter holds this same object, so clearing it empties the adapter too;
                    // the adapter clear below then runs on an already empty list.
                    TempProjectModleList_task.clear();
                    TempProjectModleList_task = null;
                }
                if (mSlideAdapter != null) {
                    mSlideAdapter.clear();
                    mSlideAdapter.notifyDataSetChanged();
                }
                dialogBdbj.dismiss();
            }
        });
        dialogBdbj.setCanceledOnTouchOutside(true);
    }

    private void initEvent() {
        mListView.setMyOnItemOnClickListener(new SlideListView.MyOnItemOnClickListener() {

            @Override
            public void onMyItemClick(View view, int position) {
                try {
                    // The listener's position runs one ahead of the list index, so the first row
                    // (position 1) maps to index 0.
                    MessgeModle messgeModle = mSlideAdapter.getList().get(position - 1);
                    // The message is marked read and written back before the details open, so the
                    // row shows the plain icon once onResume reloads the list.
                    messgeModle.setIsRead("1");
                    IUtil.getDb().update(messgeModle, null);
                    Intent intent = new Intent(MessgeListActivity.this, MessgeDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("project", mSlideAdapter.getList().get(position - 1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        // Pull-down refresh is on and pull-up load is off; onLoadMore would only rerun the same
        // query anyway.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(new XSlideListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A zero-length timer calls onFinish straight from start(), so the header is reset
                // and the list reloaded at once.
                CountDownTimer time = new CountDownTimer(0, 0) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        mListView.stopRefresh();// 恢复下拉状态
                        mListView.setRefreshTime(IUtil.getTimes());
                        requestTest();
                    }
                };
                time.start();
            }


            @Override
            public void onLoadMore() {
                CountDownTimer time = new CountDownTimer(0, 0) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        mListView.stopLoadMore();// 恢复上拉状态
                        requestTest();
                    }
                };
                time.start();
            }
        });
    }

    @Override
    public void onSlide(View view, int status) {
        // When a different row reports a slide, the previously opened row is shrunk first, so at
        // most one stays open.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }
        // 2: slide 已打开
        if (status == 2) {
            // The row is remembered only on status 2; other statuses leave the field pointing at
            // the last opened row.
            mLastSlideViewWithStatusOn = (SlideView) view;
        }

        //通知list，slide已经处于打开状态，不能接受点击事件
        mListView.setViewStatus(status);
    }

    public void requestTest() {
        // The adapter may hold this same object, so clearing it here means an empty query result
        // leaves the adapter with an empty list.
        if (TempProjectModleList_task != null && TempProjectModleList_task.size() > 0) {
            TempProjectModleList_task.clear();
            TempProjectModleList_task = null;
        }
        try {
            // Rows for the stored user's id, sorted descending by the time column; a null result
            // and an empty result are both treated as no messages.
            TempProjectModleList_task = IUtil.getDb().selector(MessgeModle.class).where("userId", "=", ((UserModle) IUtil.readObject(MessgeListActivity.this, "user")).getId()).orderBy("time", true).findAll();//查询当前用户的所有消息
            if (TempProjectModleList_task != null && TempProjectModleList_task.size() > 0) {
                // The first non-empty result creates and attaches the adapter; later ones swap the
                // new list into the existing adapter.
                if (mSlideAdapter != null) {
                    mSlideAdapter.clear();
                    mSlideAdapter.setList(TempProjectModleList_task);
                    mSlideAdapter.notifyDataSetChanged();
                } else {
                    mSlideAdapter = new SlideAdapter(TempProjectModleList_task);
                    mListView.setAdapter(mSlideAdapter);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler is registered in onResume and unregistered in onStop, so pushes only reload the
     * list while the screen is between those calls.
     */
    @OnEvent(name = "event_push")
    public boolean onPush(String event) {
        // The list is emptied and redrawn before reloading, so an empty query result shows no rows
        // instead of stale ones.
        if (mSlideAdapter != null) {
            if (mSlideAdapter.getList() != null) {
                if (mSlideAdapter.getList().size() != 0) {
                    mSlideAdapter.clear();
                    mSlideAdapter.notifyDataSetChanged();
                }
            }
        }
        requestTest();
        return false;
    }

    @Override
    protected void onResume() {
        if (mSlideAdapter != null) {
            if (mSlideAdapter.getList() != null) {
                if (mSlideAdapter.getList().size() != 0) {
                    mSlideAdapter.clear();
                    mSlideAdapter.notifyDataSetChanged();
                }
            }
        }
        requestTest();
        super.onResume();
        EventInjectUtil.inject(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
    }

    @OnClick(R.id.btn_matter_back)
    public void Back() {
        finish();
    }

    /**
     * Wraps the list it is given without copying; clear and addList change that caller's list
     * directly.
     */
    private class SlideAdapter extends BaseAdapter {

        List<MessgeModle> list = null;
        private LayoutInflater mInflater;

        public SlideAdapter(List<MessgeModle> ls) {
            mInflater = getLayoutInflater();
            this.list = ls;
        }

        public void setList(List<MessgeModle> list) {
            this.list = list;
        }

        public List<MessgeModle> getList() {
            return list;
        }

        public void clear() {
            list.clear();
        }

        public void addList(List<MessgeModle> list) {
            this.list.addAll(list);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Any convertView here is a SlideView made by this method, so a recycled row is reused
            // with the ViewHolder kept in its tag.
            SlideView slideView = (SlideView) convertView;
            ViewHolder holder;
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.el_list_item, null);
                slideView = new SlideView(MessgeListActivity.this, R.layout.slide_view_merge, R.id.view_content);
                slideView.setMainContentView(itemView);
                holder = new ViewHolder(slideView);
                // The hidden right panel's width is taken from the list's right-view width.
                slideView.setmHolderWidth(mListView.getRightViewWidth(), holder.llRightPart);
                slideView.setOnSlideListener(MessgeListActivity.this);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) slideView.getTag();
            }
            // Each message keeps a reference to the row now showing it, and the row is shrunk so a
            // recycled view never appears open on another message.
            list.get(position).slideView = slideView;
            list.get(position).slideView.shrink();
            holder.tv_content.setText(list.get(position).getAlert());
            holder.tv_time.setText(list.get(position).getTime());
            // An isRead value of "0" gets the dot icon; any other value, including the "1" set on
            // tap, gets the plain icon.
            if (list.get(position).getIsRead().equals("0")) {
                holder.img_ioc.setImageDrawable(getResources().getDrawable(R.mipmap.message_icon_dot));
            }else {
                holder.img_ioc.setImageDrawable(getResources().getDrawable(R.mipmap.message_icon));
            }

            // Only the delete action is offered; the detail button is hidden.
            holder.detail.setVisibility(View.GONE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The open row is scrolled back to its start and the list's status reset to 0
                    // before the delayed delete runs.
                    if (mLastSlideViewWithStatusOn != null) {
                        mLastSlideViewWithStatusOn.smoothScrollTo(0, 0);
                        mListView.setViewStatus(0);
                    }
                    // Deletion is delayed 300 ms so the open panel can animate closed first. The
                    // row's message is captured at tap time.
                    if (delayToRemoveHandler != null) {
                        Message msg = delayToRemoveHandler.obtainMessage();
                        msg.obj = list.get(position);
                        delayToRemoveHandler.sendMessageDelayed(msg, 300);
                    }
                }
            });
            return slideView;
        }

        /**
         * Caches the row's child views, looked up once per inflated row.
         */
        private class ViewHolder {
            public TextView detail;
            public LinearLayout llRightPart;
            public TextView delete;
            public TextView tv_time;
            public TextView tv_content;
            public ImageView img_ioc;

            ViewHolder(View view) {
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                img_ioc = (ImageView) view.findViewById(R.id.img_ioc);
                detail = (TextView) view.findViewById(R.id.detail);
                delete = (TextView) view.findViewById(R.id.delete);
                llRightPart = (LinearLayout) view.findViewById(R.id.llRightPart);
            }
        }
    }

    /**
     * Deletes the message in msg.obj from the database, then removes it from the list. If the
     * database delete fails, the row stays in the list and a toast is shown.
     */
    public Handler delayToRemoveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                IUtil.getDb().delete(msg.obj);
                // msg.obj is the message captured at tap time, and List.remove(Object) drops the
                // first element equal to it.
                mSlideAdapter.getList().remove(msg.obj);
                mSlideAdapter.notifyDataSetChanged();
            } catch (DbException e) {
                MyWidget.showToast(MessgeListActivity.this, "删除失败", 1000);
                e.printStackTrace();
            }
        }
    };
}
