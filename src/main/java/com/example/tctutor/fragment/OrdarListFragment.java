/*
 * Lists the user's orders of one kind, chosen by the type argument, in a pull-to-refresh XListView
 * and runs the per-order actions behind each row's left and right buttons. The saved "user" object
 * supplies the token, the price field and the tutor flag, which changes both the adapter and the
 * actions; init must load it before the adapter is built. The same type value picks which dialog
 * or screen each button opens. The dialog and popup actions go through operateOrders, and a
 * successful operation reloads the list from page 1. An event named "event_vip_close" can trigger
 * the same reload while the fragment is between onResume and onStop.
 */
package com.example.tctutor.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.activity.CoursesActivity;
import com.example.tctutor.activity.EvaluateActivity;
import com.example.tctutor.activity.OrderDetailActivity;
import com.example.tctutor.activity.PayActivity;
import com.example.tctutor.adapter.MyOrderListAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.OrderBean;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hmy.popwindow.PopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdarListFragment extends Fragment implements MyOrderListAdapter.BtnLinser,XListView.IXListViewListener {
    /**
     * List kind from the arguments. It is sent as the request's "type" and also used by
     * onLeftClick and onRightClick to pick the action for the values 0 to 4.
     */
    private int type;
    XListView listViewOrder;
    private MyOrderListAdapter adapter;
    private HttpContrller httpContrller;
    /**
     * Read from storage under the key "user" in init, and dereferenced in onCreateView and in
     * every request without a null check.
     */
    private UserModle userModle1;
    private List<OrderBean> orderBeans;
    /**
     * 1-based page shared by refresh, load-more and the reload after an operation.
     */
    private int page = 1;
    private int pageNum = 10;
    public static OrdarListFragment getFragment(int type){
        OrdarListFragment ordarListFragment=new OrdarListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        ordarListFragment.setArguments(bundle);


        return  ordarListFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run before the adapter is built, because the adapter takes the user's is_tutor
        // value.
        init();
        View view=inflater.inflate(R.layout.fragment_order, container, false);
        type = getArguments().getInt("type");

        listViewOrder = (XListView) view.findViewById(R.id.list_order);
        // The adapter receives the list type and the user's tutor flag. Its buttons call back into
        // onLeftClick and onRightClick once setBtnLinser is set below.
        adapter = new MyOrderListAdapter(getActivity(),type,userModle1.getIs_tutor());
        listViewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), OrderDetailActivity.class);
                // The adapter's data is indexed one below the clicked position, so position 1
                // opens the first order, passed by its id.
                intent.putExtra("id",adapter.getData().get(position-1).getId());
                startActivity(intent);

            }
        });
        listViewOrder.setXListViewListener(this);
        listViewOrder.setPullRefreshEnable(true);
        listViewOrder.setPullLoadEnable(true);
        listViewOrder.setAdapter(adapter);
        adapter.setBtnLinser(this);
        // The first load clears the adapter, which is empty at this point.
        getOrderData(true);
    return view;
    }

    private void init() {
        httpContrller=new HttpContrller(getActivity());
        userModle1 = (UserModle) IUtil.readObject(getActivity(), "user");


    }
    /**
     * isclean selects between replacing the adapter's rows (refresh, first load, reload after an
     * action) and appending to them (load-more). The caller sets page beforehand.
     */
    public void getOrderData(final boolean isclean) {
        try {
            JSONObject jsonObject=new JSONObject();
            // The token comes from the stored user, and page and page_num ask for a 1-based page
            // of 10 orders by default.
            jsonObject.put("token", userModle1.getToken())
                    .put("type", type)
                    .put("page", page)
                    .put("page_num", pageNum);
            httpContrller.getUserOrders(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)){
                        Gson gson=new Gson();
                        Type type=new TypeToken<ArrayList<OrderBean>>(){}.getType();
                        // The reply's data is parsed as a JSON array of OrderBean. The isclean
                        // value captured from the call decides whether old rows are cleared first.
                        orderBeans=gson.fromJson(data,type);
                        if (isclean){
                            adapter.clearData();
                            adapter.addData(orderBeans);
                        }else {
                            adapter.addData(orderBeans);
                        }


                    }else {
                        // A page that did not load is asked for again by the next load-more.
                        if (!isclean){
                            page--;
                        }
                        MyWidget.showToast(getActivity(),msg,1000);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    if (!isclean){
                        page--;
                    }
                    MyWidget.showToast(getActivity(),msg,1000);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onLeftClick(final OrderBean orderBean) {

        // The switch is on the fragment's list type, not on a field of the order, so every row in
        // one list gets the same left-button action; 0 does nothing.
        switch (type){
            case 0:
                break;
            case 1:
                // For types 1 to 3 the left button asks for confirmation in a dialog and then
                // sends operation 0 for this order. The negative button only closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("取消订单")
                        .setMessage("是否确定取消订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operateOrders(0,orderBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 2:
                new AlertDialog.Builder(getActivity())
                        .setTitle("取消订单")
                        .setMessage("是否确定取消订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operateOrders(0,orderBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 3:
                new AlertDialog.Builder(getActivity())
                        .setTitle("取消订单")
                        .setMessage("是否确定取消订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operateOrders(0,orderBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 4:
                // Type 4 opens the evaluation screen with the tutor's nickname and avatar, the
                // order's id under "orderid" and the lesson name. tutor_info and lesson_info are
                // read without null checks.
                Intent intent1=new Intent(getActivity(),EvaluateActivity.class);
                intent1.putExtra("user_nicename",orderBean.getTutor_info().getUser_nicename());
                intent1.putExtra("avatar",orderBean.getTutor_info().getAvatar());
                intent1.putExtra("orderid",orderBean.getId());
                intent1.putExtra("sub",orderBean.getLesson_info().getName());
                startActivity(intent1);
                break;

        }
    }

    @Override
    public void onRightClick(final OrderBean orderBean) {
        switch (type){
            case 0:
                // Type 0 opens the course screen for the order's tutor and item and passes
                // order_id as "orderid".
                Intent intent2=new Intent(getActivity(),CoursesActivity.class);
                intent2.putExtra("id",orderBean.getTutor_id());
                intent2.putExtra("course_id",orderBean.getItem_id());
                intent2.putExtra("orderid",orderBean.getOrder_id());
                startActivity(intent2);
                break;
            case 1:
                // An is_tutor of "0" goes to payment; any other value, "1" included, gets the
                // price-editing popup.
                if ("0".equals(userModle1.getIs_tutor())){
                    Intent intent1=new Intent(getActivity(), PayActivity.class);
                    intent1.putExtra("orderid",orderBean.getOrder_id());
                    startActivity(intent1);
                }else {
                    final PopWindow.Builder pop = new PopWindow.Builder(getActivity());
                    LinearLayout poplayout=(LinearLayout)View.inflate( getActivity(),R.layout.dialog_input,null);
                    TextView title=(TextView) poplayout.findViewById(R.id.title);
                    Button positiveButton=(Button)poplayout.findViewById(R.id.positiveButton);
                    Button negativeButton=(Button)poplayout.findViewById(R.id.negativeButton);
                    final EditText editText=(EditText) poplayout.findViewById(R.id.number);
                    // The negative button dismisses the popup, stores the typed text unchecked as
                    // the order's pay amount and sends operation 1. operateOrders adds that amount
                    // as "price" only when is_tutor is "1".
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            String updateMoney = editText.getText().toString();
                            orderBean.setPay_amount(updateMoney);
                            operateOrders(1,orderBean);

                        }
                    });
                    // The positive button only dismisses the popup.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    title.setText("修改价格");
                    pop.setStyle(PopWindow.PopWindowStyle.PopUp)
                            .setView(poplayout)
                            .show();
                }

                break;
            case 2:
                // Type 2 sends operation 3 and type 3 sends operation 2, each after its
                // confirmation dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("开始授课")
                        .setMessage("是否确定开始授课？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operateOrders(3,orderBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 3:
                new AlertDialog.Builder(getActivity())
                        .setTitle("完成授课")
                        .setMessage("是否确定完成授课？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operateOrders(2,orderBean);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 4:
                // Type 4 opens the course screen for the tutor and item without an order id.
                Intent intent1=new Intent(getActivity(), CoursesActivity.class);
                intent1.putExtra("id",orderBean.getTutor_id());
                intent1.putExtra("course_id",orderBean.getItem_id());
                startActivity(intent1);
                break;

        }

    }
    /**
     * The parameter type is the operation code sent to the server and hides the fragment's list
     * type inside this method. Calls use 0 from the left-button dialogs and 1, 2 or 3 from the
     * right button.
     */
    public void operateOrders(int type, OrderBean bean){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("token",userModle1.getToken())
                    .put("type",type)
                    .put("id",bean.getId());
            // Only a user whose is_tutor is "1" sends a price, taken from the bean's pay amount,
            // e.g. the value typed in the price popup.
            if ("1".equals(userModle1.getIs_tutor())){
                jsonObject.put("price",bean.getPay_amount());
            }

            httpContrller.operateOrders(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg, String status) {
                    if ("200".equals(status)){
                        // After a successful operation the list is reloaded with clearing, from
                        // page 1, and the server message is shown.
                        page=1;
                        getOrderData(true);
                        MyWidget.showToast(getActivity(),msg,1000);
                    }else {
                        MyWidget.showToast(getActivity(),msg,1000);
                    }

                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    MyWidget.showToast(getActivity(),msg,1000);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fired under the name "event_vip_close". A payload of "1" reloads the list with clearing, from
     * page 1; any other payload is ignored.
     */
    @OnEvent(name = "event_vip_close")
    public boolean onClose(String num){
        if (num.equals("1")){
            page=1;
            getOrderData(true);
        }

      return  false;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Events are received only while injected, from each onResume until the next onStop.
        EventInjectUtil.inject(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
    }

    @Override
    public void onRefresh() {
        page=1;
        getOrderData(true);
        // loadComplete stops the header and footer right after the request is sent, without
        // waiting for its reply.
        loadComplete();

    }

    @Override
    public void onLoadMore() {
        // The page is raised first and lowered by the callbacks when this load-more fails or gets
        // a status other than "200".
        page++;
        getOrderData(false);
        loadComplete();


    }
    private void loadComplete() {
        listViewOrder.stopRefresh();
        listViewOrder.stopLoadMore();
        listViewOrder.setRefreshTime(IUtil.getTimes());
    }
}
