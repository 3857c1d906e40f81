/*
 * Shows a map of nearby tutors or students for the signed-in user, with course and grade filters
 * chosen from pop-up sheets. init sets up the Baidu map and a repeating location client, then
 * loads people through GetTutor or GetStudent depending on the stored user's is_tutor flag. Each
 * result becomes a marker whose title holds that person's id, and tapping a marker looks the id up
 * in toutorModles to fill one shared info window. The course filter arrives through the event bus
 * into PopCoursesModle and the grade sheet sets NjCouresesModle; onSeach clears the map and
 * reloads with both, and the first location fix after each resume centres the map and uploads the
 * position.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.adapter.PopGridViewAdapter;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.modle.ToutorModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.GlideCircleTransform;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.json.JSONObject;

public class TableMapActivity extends BaseActivity {
    @InjectView(id = R.id.bmapView)
    MapView mMapView;
    @InjectView(id = R.id.tv_matter_title)
    TextView tvMatter;
    @InjectView(click = "goBack",id = R.id.btn_matter_back)
    ImageView btMatteBackr;
    @InjectView(click = "onGetLocation",id = R.id.but_location)
    Button but_location;

    @InjectView(click = "onNj",id = R.id.layout_nj)
    LinearLayout layout_nj;
    @InjectView(id = R.id.tv_nj)
    TextView tv_nj;
    /**
     * Name of the grade tag last tapped in the grade sheet; its Done button matches it against the
     * fetched grades by exact name, and it starts empty, which matches nothing.
     */
    String TypeName=""; 
    @InjectView(click = "onKm",id = R.id.layout_km)
    LinearLayout layout_km;
    @InjectView(id = R.id.tv_km)
    TextView tv_km;
    @InjectView(click = "onSeach",id = R.id.layout_seach)
    LinearLayout layout_seach;
    BaiduMap mBaiduMap;
    UiSettings mUiSettings;
    /**
     * Built lazily on the first marker tap and bound to infoView, so the view lookups happen once
     * and later taps only refresh the contents.
     */
    ViewHolder viewHolder;

    /**
     * Inflated once in init with no parent and reused for every info window, so only one marker's
     * details can be on screen at a time.
     */
    LinearLayout infoView;
    HttpContrller httpContrller;
    private RecyclerView popGridView;
    private PopGridViewAdapter popGridViewAdapter;
    /**
     * Course chosen in the course sheet, set only by onPopDailogOk; while null, GetTutor and
     * GetStudent send an empty course filter.
     */
    CoursesModle PopCoursesModle;
    /**
     * Grade chosen in the grade sheet, set when Done finds a name match; while null the grade
     * filter is sent empty.
     */
    CoursesModle NjCouresesModle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_map);
        init();
    }
    //-------------------------------------------------------------baidumap
  

    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Created and configured in init, stopped in onPause and onDestroy, and restarted in onResume.
     */
    LocationClient mLocClient;
    /**
     * Latest fix written by the listener; both stay 0.0 until the first fix, so getLoaction before
     * then centres on latitude 0, longitude 0.
     */
    double mylat,mylon;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * True until the first fix after creation or resume, which centres the map and uploads the
     * position once; onResume sets it back to true.
     */
    boolean isFest =true;
    /**
     * Configures the map and the location client, makes the first data request for the user's
     * role, and installs the marker and map tap handlers.
     */
    public void init() {
        httpContrller=new HttpContrller(TableMapActivity.this);
        // The back button is hidden on this screen and the title is set to the word for "nearby".
        btMatteBackr.setVisibility(View.GONE);
        tvMatter.setText("附近");


        infoView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.map_pop, null);

        //地图初始化
        mBaiduMap = mMapView.getMap();
        mUiSettings=mBaiduMap.getUiSettings();
        // Tilt and rotate gestures are off, so the map stays flat and north-up.
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom buttons and the scale bar are hidden; the map is driven by gestures and by the
        // location button.
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        // The listener is registered before start, so it receives every fix the client reports.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // Address data is requested here and again by setIsNeedAddress, and the listener reads its
        // province and city for the upload.
        option.setAddrType("all");// 返回的定位结果包含地址信息
        // bd09ll coordinates match what the map draws in, so fixes can go to setMyLocationData and
        // the uploaded latitude and longitude without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(1); // 设置定位优先级
        // A 5000 ms scan span makes the client report a fix about every five seconds while
        // started, not just once.
        option.setScanSpan(5000);
        option.disableCache(false);
        option.setIsNeedAddress(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.near_);
        // Normal mode keeps the camera from following the user, direction display is off, and
        // near_ is drawn as the user's own position icon.
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, false, mCurrentMarker, 0, 0));

        //缩放比例尺
        View child =  mMapView.getChildAt(1);
        // The map view's child at index 1 is hidden only when it is an image or zoom control, so
        // any other kind of child at that index is left visible.
        if(child != null && (child instanceof ImageView || child instanceof ZoomControls) ){
            child.setVisibility(View.INVISIBLE);
        }
      // The saved user is read from local storage under the key "user"; an is_tutor of "0" loads
      // tutors, any other value loads students.
      UserModle  userModle=(UserModle) IUtil.readObject(TableMapActivity.this,"user");
        //根据身份判断获取数据
      if (userModle.getIs_tutor().equals("0")){
        GetTutor();
      }else {
          GetStudent();
      }

       // Options are applied before starting, and the isStarted check keeps a running client from
       // being started twice.
       mLocClient.setLocOption(option);
       if(!mLocClient.isStarted()){
           mLocClient.start();
       }
       mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
           @Override
           public boolean onMarkerClick(final Marker marker) {
               // Each marker's title holds the id of its person, which getInfoWindoView uses to
               // find that person's data.
               LatLng latLng = marker.getPosition();

               //创建InfoWindow展示的view

               View infoView = getInfoWindoView(marker);

               // The window is anchored at the marker's position and shifted 77 pixels on the y
               // axis.
               InfoWindow currentInfoWindow = new InfoWindow(infoView, latLng, -77);

//显示InfoWindow
               mBaiduMap.showInfoWindow(currentInfoWindow);
               // Returning true consumes the tap so the map does not also handle it.
               return true;
           }
       });

       mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
           @Override
           public boolean onMapPoiClick(MapPoi poi) {
               // Returning false leaves taps on built-in points of interest unhandled here.
               return false;
           }

           @Override
           public void onMapClick(LatLng latLng) {
               // A tap on empty map closes any open info window.
               mBaiduMap.hideInfoWindow();
           }
       });
    }
    /**
     * Fills the shared infoView with the person whose id equals the marker's title, then returns
     * the same view each time.
     */
    private View getInfoWindoView(Marker marker){
        if (viewHolder == null) {
            viewHolder = new ViewHolder(infoView);
        }
        ToutorModle toutorModle = null;
        // Scans the whole list, so if two entries share an id the later one wins; with no match
        // toutorModle stays null.
        for (int i = 0; i < toutorModles.size(); i++) {
            if (toutorModles.get(i).getId().equals(marker.getTitle())){
                toutorModle=toutorModles.get(i);
            }
        }
        // Loads the avatar through Glide as a circle, falling back to near_hp if the image cannot
        // be loaded.
        Glide.with(this)
                .load(toutorModle.getAvatar())
                .error(R.mipmap.near_hp)
                .transform(new GlideCircleTransform(this))
                .into(viewHolder.item_head_img);
        // The listener is replaced on each call, so the details button always opens
        // DetailsActivity with the id of the marker just tapped.
        viewHolder.text_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TableMapActivity.this,DetailsActivity.class);
                intent.putExtra("id", marker.getTitle());
                startActivity(intent);
            }
        });
        // Shows "distance" followed by the server's distance value and "m".
        viewHolder.text_jl.setText("距离"+toutorModle.getDistance()+"m");
        // Only the last dash-separated segment of the location is shown; for "A-B-C" the label
        // reads "C", and a null or empty location clears the label.
        if (toutorModle.getLocation() != null && !toutorModle.getLocation().equals("")) {
            String[] city = toutorModle.getLocation().split("-");
            viewHolder.text_kc.setText(city[city.length - 1]);
        } else {
            viewHolder.text_kc.setText("");
        }
        viewHolder.text_tec_name.setText(toutorModle.getUser_nicename());
        UserModle  userModle=(UserModle) IUtil.readObject(TableMapActivity.this,"user");
        String sf;
        // The label follows the same role rule as the data load: "0" means tutors were listed, so
        // the label reads teacher, otherwise student.
        if (userModle.getIs_tutor().equals("0")){
           sf="老师";
        }else {
            sf="学生";
        }
        viewHolder.text_techarname.setText(sf);
        return infoView;

    }
    /**
     * Runs on the location button tap and re-centres the map on the last stored fix without
     * requesting a new one.
     */
    public  void onGetLocation(){
        getLoaction();
    }

    /**
     * People currently on the map; replaced by each successful GetTutor or GetStudent response and
     * emptied by clearOverlay.
     */
    List<ToutorModle> toutorModles=new ArrayList<>();
    /**
     * Grade area tap: fetches the grade list and opens the grade sheet.
     */
    public void onNj(){
        GetPopNj();

    }

    /**
     * Course area tap: fetches the course list and opens the course sheet.
     */
    public void onKm(){
        GetPopData();

    }
    //获取科目弹窗数据
    public  void GetPopData(){
        // Fetches courses; a failed request or a status other than "200" only shows the server
        // message as a toast.
        httpContrller.GetCourses(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable error, String msg) {
                MyWidget.showToast(TableMapActivity.this,msg,1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                List<CoursesModle> PcouresesModleList=gson.fromJson(data,type);
                    // The parsed list goes through IUtil.bindDrawable before being shown in the
                    // sheet.
                    initPop(IUtil.bindDrawable(PcouresesModleList,TableMapActivity.this));

                }else {
                    MyWidget.showToast(TableMapActivity.this,msg,1000);
                }

            }
        });
    }
    //科目弹窗布局
    public  void  initPop(List<CoursesModle> coursesModleList){
        // Builds a five-column grid of courses inside a pop-up; a fresh layout and adapter are
        // created on each call.
        LinearLayout poplayout = (LinearLayout) View.inflate(this, R.layout.layout_pop, null);
        popGridView = (RecyclerView) poplayout.findViewById(R.id.sub_grid_recycler);
        TextView quxiao=(TextView)poplayout.findViewById(R.id.tv_quxiao);
        TextView tv_wancheng=(TextView) poplayout.findViewById(R.id.tv_wancheng);
        GridLayoutManager mgr = new GridLayoutManager(this, 5);
        popGridView.setLayoutManager(mgr);
        // The adapter is given the "map" tag; the chosen course reaches this screen only through
        // onPopDailogOk.
        popGridViewAdapter = new PopGridViewAdapter(this, coursesModleList,"map");
        popGridView.setAdapter(popGridViewAdapter);

        final PopWindow.Builder pop = new PopWindow.Builder(this);
        pop.setStyle(PopWindow.PopWindowStyle.PopUp).addItemAction(new PopItemAction("选项")).setView(poplayout).show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the sheet; a course already delivered to PopCoursesModle
                // stays set.
                pop.dismiss();
            }
        });
        tv_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done copies the chosen course name into the course label; if none was ever
                // chosen the label keeps its current text.
                if(PopCoursesModle!=null){
                    tv_km.setText(PopCoursesModle.getName());
                }
                pop.dismiss();
            }
        });
    }
    //年级
    public  void GetPopNj(){
        // Fetches grades, splits them into three groups by name and shows each group as tags in
        // one pop-up sheet.
        httpContrller.GetClass(new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable error, String msg) {
                MyWidget.showToast(TableMapActivity.this,msg,1000);
            }
            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CoursesModle>>() {
                    }.getType();
                    final List<CoursesModle> PcouresesModleList=gson.fromJson(data,type);

                    final List<CoursesModle> xiaoxueList=new ArrayList<>();
                    final List<CoursesModle> chuzhongList=new ArrayList<>();
                    final  List<CoursesModle> gaozhongList=new ArrayList<>();
                    // Names are tested in order: containing "年级" goes to the first group, else
                    // containing "初" to the second, else containing "高" to the third. So "三年级"
                    // lands in the first group, "初二" in the second, "高一" in the third, and a name
                    // matching none is left out of the sheet.
                    for (int i = 0; i < PcouresesModleList.size(); i++) {
                        if(PcouresesModleList.get(i).getName().contains("年级")){
                          xiaoxueList.add(PcouresesModleList.get(i));
                        }else if(PcouresesModleList.get(i).getName().contains("初")){
                          chuzhongList.add(PcouresesModleList.get(i));
                        }else  if(PcouresesModleList.get(i).getName().contains("高")){
                            gaozhongList.add(PcouresesModleList.get(i));
                        }
                    }

                    LinearLayout poplayout = (LinearLayout) View.inflate(TableMapActivity.this, R.layout.layout_nj, null);
                    TextView quxiao=(TextView)poplayout.findViewById(R.id.tv_quxiao);
                    TextView tv_wancheng=(TextView) poplayout.findViewById(R.id.tv_wancheng);
//                    xiaoxue
                    TagFlowLayout xiaoxue_page_flowlayout=(TagFlowLayout)poplayout.findViewById(R.id.xiaoxue_page_flowlayout);

                    TagFlowLayout chuzhong_page_flowlayout=(TagFlowLayout)poplayout.findViewById(R.id.chuzhong_page_flowlayout);
//                    gaozhong
                    TagFlowLayout gaozhong_page_flowlayout=(TagFlowLayout)poplayout.findViewById(R.id.gaozhong_page_flowlayout);
                    // Each group's tag views are collected here as the adapters build them, so a
                    // tap in any group can reset every tag in all three.
                    final List<TextView> list1=new ArrayList<>();
                    final List<TextView> list2=new ArrayList<>();
                    final  List<TextView> list3=new ArrayList<>();
                    // Tag names for the first group, in the same order as xiaoxueList.
                    String []array1=new String[xiaoxueList.size()];
                    for (int i = 0; i < xiaoxueList.size(); i++) {
                        array1[i]=xiaoxueList.get(i).getName();
                    }
                    xiaoxue_page_flowlayout.setAdapter(new TagAdapter<String>(array1) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = new TextView(TableMapActivity.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(13.0f);
                            tv.setPadding(10, 10, 10, 10);
                            tv.setTextColor(getResources().getColor(R.color.black));
                            tv.setBackgroundResource(R.mipmap.bt_option_default);
                            tv.setText(s);

                            tv.setTag(position);
                            list1.add(tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // All tags in all three groups are reset to the default
                                    // background before the tapped one is marked, so one grade is
                                    // selected across the whole sheet.
                                    for (int i = 0; i < list1.size(); i++) {
                                        list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i = 0; i < list2.size(); i++) {
                                        list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i = 0; i < list3.size(); i++) {
                                        list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    ((TextView) v).setBackgroundResource(R.mipmap.bt_option_selected);
                                    // Only the tapped tag's text is kept; Done turns it back into
                                    // a grade entry by name.
                                    TypeName = ((TextView) v).getText().toString();
                                }
                            });

                            return tv;
                        }
                    });
                    // The second group is built the same way as the first, recording its views in
                    // list2.
                    String []array2=new String[chuzhongList.size()];
                    for (int i = 0; i < chuzhongList.size(); i++) {
                        array2[i]=chuzhongList.get(i).getName();
                    }
                    // Same tag styling and single-selection handling as the first group.
                    chuzhong_page_flowlayout.setAdapter(new TagAdapter<String>(array2) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = new TextView(TableMapActivity.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(13.0f);
                            tv.setPadding(10, 10, 10, 10);
                            tv.setTextColor(getResources().getColor(R.color.black));
                            tv.setBackgroundResource(R.mipmap.bt_option_default);
                            tv.setText(s);

                            tv.setTag(position);
                            list2.add(tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    for (int i = 0; i < list1.size(); i++) {
                                        list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i = 0; i < list2.size(); i++) {
                                        list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i = 0; i < list3.size(); i++) {
                                        list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    ((TextView) v).setBackgroundResource(R.mipmap.bt_option_selected);
                                    TypeName = ((TextView) v).getText().toString();
                                }
                            });

                            return tv;
                        }
                    });
                    // The third group is built the same way, recording its views in list3.
                    String []array3=new String[gaozhongList.size()];
                    for (int i = 0; i < gaozhongList.size(); i++) {
                        array3[i]=gaozhongList.get(i).getName();
                    }
                    // Same tag styling and single-selection handling as the other two groups.
                    gaozhong_page_flowlayout.setAdapter(new TagAdapter<String>(array3) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = new TextView(TableMapActivity.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(13.0f);
                            tv.setPadding(10, 10, 10, 10);
                            tv.setTextColor(getResources().getColor(R.color.black));
                            tv.setBackgroundResource(R.mipmap.bt_option_default);
                            tv.setText(s);

                            tv.setTag(position);
                            list3.add(tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    for (int i = 0; i < list1.size(); i++) {
                                        list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i = 0; i < list2.size(); i++) {
                                        list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    for (int i = 0; i < list3.size(); i++) {
                                        list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                                    }
                                    ((TextView) v).setBackgroundResource(R.mipmap.bt_option_selected);
                                    TypeName = ((TextView) v).getText().toString();
                                }
                            });

                            return tv;
                        }
                    });
                    final PopWindow.Builder pop = new PopWindow.Builder(TableMapActivity.this);
                    pop.setStyle(PopWindow.PopWindowStyle.PopUp).addItemAction(new PopItemAction("选项")).setView(poplayout).show();
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    tv_wancheng.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Done searches the full fetched list, not just the three groups, for
                            // a name equal to TypeName; the last match wins, and with no match
                            // NjCouresesModle keeps its earlier value.
                            for (int i = 0; i < PcouresesModleList.size(); i++) {
                                if (PcouresesModleList.get(i).getName().equals(TypeName)){
                                    NjCouresesModle=PcouresesModleList.get(i);
                                }

                            }
                            // The grade label changes only when a grade has been chosen, now or
                            // before.
                            if(NjCouresesModle !=null){
                                tv_nj.setText(NjCouresesModle.getName());
                            }
                            pop.dismiss();
                        }
                    });
                }else {
                    MyWidget.showToast(TableMapActivity.this,msg,1000);
                }

            }
        });
    }
    //获取选择的科目
    @OnEvent(name = "event_map_ok")
    public boolean onPopDailogOk(CoursesModle coursesModle) {
       PopCoursesModle =coursesModle;
        return false;
    }

    /**
     * Clears markers and list and re-centres on the last fix, then reloads with the current course
     * and grade filters for the user's role.
     */
    public  void  onSeach(){
        clearOverlay();
        UserModle  userModle = (UserModle) IUtil.readObject(TableMapActivity.this,"user");
        if (userModle.getIs_tutor().equals("0")){
            GetTutor();
        }else {
            GetStudent();
        }
    }
    /**
     * Requests tutors with the current filters and adds one marker per result.
     */
    private void     GetTutor(){
        //筛选查询
        String courseId="";
        String gradeId="";
        // Unselected filters are sent as empty strings.
        if(PopCoursesModle !=null){
            courseId=PopCoursesModle.getId();
        }
        if (NjCouresesModle !=null){
            gradeId=NjCouresesModle.getId();
        }
        // The request carries the stored token, both filters, type "3" and area_type "2"; a
        // failing put is only printed, and the request is still sent.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject
                    .put("token", IUtil.token)
                    .put("course", courseId)
                    .put("grade", gradeId)
                    .put("type", "3")
                    .put("area_type", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.GetTutors(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable error, String msg) {
                MyWidget.showToast(TableMapActivity.this,msg,1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    // An empty JSON array adds no markers and leaves toutorModles as it was.
                    if(!data.equals("[]")){

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ToutorModle>>() {
                        }.getType();
                        // The old list is emptied, then the field is pointed at the newly parsed
                        // list, which marker taps search from now on.
                        toutorModles.clear();
                        toutorModles=gson.fromJson(data,type);
                        for (int i = 0; i < toutorModles.size(); i++) {
                            // Latitude and longitude from each entry become the marker position.
                            LatLng llA = new LatLng(Double.valueOf(toutorModles.get(i).getLatitude()), Double.valueOf(toutorModles.get(i).getLongitude()));


                            // Every marker shares the bdA icon, sits at z-index 18, cannot be
                            // dragged and grows in when added.
                            MarkerOptions  oo = new MarkerOptions().position(llA).icon(bdA)
                                    .zIndex(18).draggable(false);

                            oo.animateType(MarkerOptions.MarkerAnimateType.grow);
                             Marker mMarker = (Marker) (mBaiduMap.addOverlay(oo));
                            // The id stored as the title is what the marker tap handler uses to
                            // find this entry.
                            mMarker.setTitle(toutorModles.get(i).getId());
                        }
                    }
                }else {
                    MyWidget.showToast(TableMapActivity.this,msg,1000);
                }

            }
        });
    }
    /**
     * Same flow as GetTutor but calls GetStudents, sends type "2" and sends no area_type.
     */
    private void     GetStudent(){
        //筛选查询

        String courseId="";
        String gradeId="";
        if(PopCoursesModle !=null){
            courseId=PopCoursesModle.getId();
        }
        if (NjCouresesModle !=null){
            gradeId=NjCouresesModle.getId();
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject
                    .put("token", IUtil.token)
                    .put("course", courseId)
                    .put("grade", gradeId)
                    .put("type", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.GetStudents(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable error, String msg) {
                MyWidget.showToast(TableMapActivity.this,msg,1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    if(!data.equals("[]")){

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ToutorModle>>() {
                        }.getType();
                        toutorModles.clear();
                        toutorModles=gson.fromJson(data,type);
                        for (int i = 0; i < toutorModles.size(); i++) {
                            LatLng llA = new LatLng(Double.valueOf(toutorModles.get(i).getLatitude()), Double.valueOf(toutorModles.get(i).getLongitude()));


                            MarkerOptions  oo = new MarkerOptions().position(llA).icon(bdA)
                                    .zIndex(18).draggable(false);

                            oo.animateType(MarkerOptions.MarkerAnimateType.grow);
                            Marker mMarker = (Marker) (mBaiduMap.addOverlay(oo));
                            mMarker.setTitle(toutorModles.get(i).getId());
                        }
                    }
                }else {
                    MyWidget.showToast(TableMapActivity.this,msg,1000);
                }

            }
        });
    }
    /**
     * Empties the list, removes every overlay from the map, markers and info window included, then
     * re-centres on the last fix.
     */
    public void clearOverlay() {

        toutorModles.clear();
        mBaiduMap.clear();
        getLoaction();
    }
    /**
     * Animates the camera to the last stored fix at zoom 18; before any fix that point is 0,0.
     */
    public void getLoaction() {

        LatLng ll = new LatLng(mylat,
                mylon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap
                .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
    }
    /**
     * Initialised when the activity object is constructed, before onCreate, so it is ready for the
     * first marker.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.near_hp);
    /**
     * Stops event delivery, so course choices sent after this point are not received until
     * onResume injects again.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventInjectUtil.unInject(this);
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Called for each fix while the client runs, about every five seconds given the scan span
         * set in init.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置

            if (location == null || mMapView == null)
                return;
            // Feeds the fix into the map's own-location layer with its accuracy radius and a fixed
            // direction of 0.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Stored for getLoaction, so the location button and clearOverlay use the newest fix.
            mylat = location.getLatitude();
            mylon = location.getLongitude();
            // Only the first fix after creation or resume moves the camera and uploads; later
            // fixes just update the position dot.
            if (isFest) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap
                        .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                                .build()));
                // Cleared before the upload so later fixes skip this branch; the upload below
                // sends the position with a label built as "中国-" plus province and city.
                isFest = false;
                //用户上传位置
               SetLoaction(location.getLatitude(),location.getLongitude(),"中国-"+location.getProvince()+"-"+location.getCity());

            }
        }

        /**
         * Point-of-interest results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    //上传当前位置
    public  void SetLoaction(double lat,double lon,String location){
        // Posts the token, coordinates and location label; a failing put is only printed and the
        // request still goes out.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token",IUtil.token).put("latitude",lat).put("longitude",lon).put("location",location);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.SetLoaction(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable error, String msg) {
                MyWidget.showToast(TableMapActivity.this,msg,1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                if ("200".equals(status)) {
                    // Success is only logged; a failure or other status shows the server message.
                    Log.e("SetLocation",status);
                }else {
                    MyWidget.showToast(TableMapActivity.this,msg,1000);
                }

            }
        });
    }

    @Override
    protected void onPause() {
        // Location updates stop while paused; onResume starts them again.
        mMapView.onPause();
        mLocClient.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restarts location, re-arms the first-fix centring and upload, and reloads the people on
        // the map.
        mMapView.onResume();
        isFest = true;
        if(!mLocClient.isStarted()){
            mLocClient.start();
        }
        // Runs on every resume, including the first one right after onCreate, so the map is
        // refreshed each time the screen returns.
        onSeach();

        super.onResume();
        // Event delivery starts here and ends in onStop, so onPopDailogOk only fires while the
        // screen is visible.
        EventInjectUtil.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and the own-location layer turned off before the map view is
        // destroyed.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Clearing the field makes the listener ignore any fix that still arrives after
        // destruction.
        mMapView = null;
        super.onDestroy();
    }
    /**
     * Holds the views inside the shared info window so getInfoWindoView can refresh them without
     * repeated lookups.
     */
    class ViewHolder {

        public TextView text_right_btn;
        public TextView text_tec_name;
        public TextView text_kc;
        public TextView text_techarname;
        public TextView text_jl;
        public ImageView item_head_img;
        ViewHolder(View view) {
            text_right_btn = (TextView)view.findViewById(R.id.text_right_btn);
            text_tec_name = (TextView)view.findViewById(R.id.text_tec_name);
            text_kc = (TextView)view.findViewById(R.id.text_kc);
            text_techarname = (TextView)view.findViewById(R.id.text_techarname);
            text_jl = (TextView)view.findViewById(R.id.text_jl);
            item_head_img=(ImageView)view.findViewById(R.id.item_head_img);
        }
    }
}
