/*
 * Builds three bottom popups with the PopWindow library, each inflating a layout, wiring its
 * buttons, showing it in PopUp style and reporting back through a small listener interface.
 * sexDialog turns a radio choice into a numeric code and label. PopNj splits a course list into
 * three tag groups by name, keeps one tag highlighted across all groups and returns the matching
 * model. popCourses shows the list in a five-column grid and only signals completion. Each popup
 * dismisses itself from its own button handlers.
 */
package com.example.tctutor.util;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.adapter.PopGridViewAdapter;
import com.example.tctutor.modle.CoursesModle;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    /**
     * Shared by every sexDialog call; the handlers read it at click time, so it must be assigned
     * before any button is pressed, and a newer sexDialog call replaces it.
     */
    private static PopWindow pop;
    /**
     * Text of the tag last selected in PopNj; it lives on the instance, so it is null until the
     * first tag click and stays set between PopNj calls on the same object.
     */
    String typeName;

    /**
     * Shows a two-option radio dialog; cancel calls canel(), confirm calls click() with the chosen
     * code and label, and both then dismiss the popup.
     */
    public static void sexDialog(final Activity context, final SexDialogLinsner linsner) {
        View customView = View.inflate(context, R.layout.sex_dialog, null);
        final RadioGroup sexRadioGroup = (RadioGroup) customView.findViewById(R.id.radioGroup);
        TextView canel = (TextView) customView.findViewById(R.id.dialog_canel);
        TextView qd = (TextView) customView.findViewById(R.id.dialog_qd);
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linsner.canel();
                pop.dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = sexRadioGroup.getCheckedRadioButtonId();
                // These defaults hold when neither radio button is checked
                // (getCheckedRadioButtonId gives -1), so click receives 1 with an empty name.
                int sex=1;
                String name ="";
                // Man maps to 1 and "男", woman to 2 and "女"; for example, checking button_woman
                // yields click(2, "女").
                if (R.id.button_man == id) {
                    sex=1;
                    name ="男";
                } else if (R.id.button_woman == id) {
                    sex=2;
                    name ="女";
                }
                linsner.click(sex,name);
                pop.dismiss();
            }
        });

        // The handlers above only run after show(), by which time pop refers to this window.
        pop = new PopWindow.Builder(context)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("选项"))
                .setView(customView)
                .show();
    }


    /**
     * Callback for sexDialog: click receives the sex code and its label, canel reports the cancel
     * press.
     */
    public interface SexDialogLinsner {
        /**
         * 确定
         */
        public void click(int sex, String sexName);
        /**
         *取消
         */
        public void canel();
    }
    /**
     * 根据各个年级分出小学,中学,高中三个list
     * 判断所选是什么年级,及记录下年级,向外传递
     * 依次填充各个年级的戴标签数据
     */
    public void PopNj(final Activity activity, final List<CoursesModle> pcouresesModleList, final NjDialogLinsner linsner) {
        // The tests run in order, so a name containing "年级" goes to the first list even if it also
        // contains "初" or "高"; e.g. "三年级" goes to the first, "初二" to the second, "高一" to the
        // third, and a name matching none gets no tag but can still be matched on completion.
        List<CoursesModle> xiaoxueList = new ArrayList<>();
        List<CoursesModle> chuzhongList = new ArrayList<>();
        List<CoursesModle> gaozhongList = new ArrayList<>();
        for (int i = 0;i<pcouresesModleList.size();i++)
        {
            if (pcouresesModleList.get(i).getName().contains("年级"))
            {
                xiaoxueList.add(pcouresesModleList.get(i));//小学
            }else if (pcouresesModleList.get(i).getName().contains("初"))
            {
                chuzhongList.add(pcouresesModleList.get(i));//初中
            }else if (pcouresesModleList.get(i).getName().contains("高"))
            {
                gaozhongList.add(pcouresesModleList.get(i));//高中
            }
        }
        LinearLayout poplayout = (LinearLayout) View.inflate(activity, R.layout.layout_nj, null);
        TextView quxiao = poplayout.findViewById(R.id.tv_quxiao);
        TextView tv_wancheng = poplayout.findViewById(R.id.tv_wancheng);

        TagFlowLayout xiaoxue_page_flowlayout = poplayout.findViewById(R.id.xiaoxue_page_flowlayout);
        TagFlowLayout chuzhong_page_flowlayout = poplayout.findViewById(R.id.chuzhong_page_flowlayout);
        TagFlowLayout gaozhong_page_flowlayout = poplayout.findViewById(R.id.gaozhong_page_flowlayout);

        // Each list collects the tag views its adapter creates, so a click in any group can reset
        // the backgrounds of all three groups.
        List<TextView> list1 = new ArrayList<>();
        List<TextView> list2 = new ArrayList<>();
        List<TextView> list3 = new ArrayList<>();

        //小学
        String[] array1 = new String[xiaoxueList.size()];
        // Tag labels are the model names in list order; an empty group gives an empty array and
        // shows no tags.
        for (int i = 0 ; i<xiaoxueList.size();i++)
        {
            array1[i] = xiaoxueList.get(i).getName();
        }
        // getView builds one styled TextView per name; its click handler clears every tag in all
        // three groups, marks this one selected and stores its text in typeName, giving a single
        // selection across the groups.
        xiaoxue_page_flowlayout.setAdapter(new TagAdapter<String>(array1) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                final TextView textView = new TextView(activity);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
                textView.setPadding(10, 10, 10, 10);
                textView.setTextColor(activity.getResources().getColor(R.color.black));
                textView.setBackgroundResource(R.mipmap.bt_option_default);
                textView.setText(s);
                textView.setTag(position);
                list1.add(textView);//小学标签加入集合
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0;i<list1.size();i++)
                        {
                            list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        for (int i = 0;i<list2.size();i++)
                        {
                            list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        for (int i = 0;i<list3.size();i++)
                        {
                            list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        textView.setBackgroundResource(R.mipmap.bt_option_selected);
                        typeName = textView.getText().toString();
                    }
                });
                return textView;
            }

        });

        //初中
        String[] array2 = new String[chuzhongList.size()];
        for (int i = 0 ; i<chuzhongList.size();i++)
        {
            array2[i] = chuzhongList.get(i).getName();
        }
        // Same tag behavior as the first group, registering its views in list2.
        chuzhong_page_flowlayout.setAdapter(new TagAdapter<String>(array2) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                final TextView textView = new TextView(activity);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
                textView.setPadding(10, 10, 10, 10);
                textView.setTextColor(activity.getResources().getColor(R.color.black));
                textView.setBackgroundResource(R.mipmap.bt_option_default);
                textView.setText(s);
                textView.setTag(position);
                list2.add(textView);//中学标签加入集合
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0;i<list1.size();i++)
                        {
                            list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        for (int i = 0;i<list2.size();i++)
                        {
                            list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        for (int i = 0;i<list3.size();i++)
                        {
                            list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        textView.setBackgroundResource(R.mipmap.bt_option_selected);
                        typeName = textView.getText().toString();
                    }
                });
                return textView;
            }

        });

        //高中
        String[] array3 = new String[gaozhongList.size()];
        for (int i = 0 ; i<gaozhongList.size();i++)
        {
            array3[i] = gaozhongList.get(i).getName();
        }
        // Same tag behavior again for the third group, registering its views in list3.
        gaozhong_page_flowlayout.setAdapter(new TagAdapter<String>(array3) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                final TextView textView = new TextView(activity);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
                textView.setPadding(10, 10, 10, 10);
                textView.setTextColor(activity.getResources().getColor(R.color.black));
                textView.setBackgroundResource(R.mipmap.bt_option_default);
                textView.setText(s);
                textView.setTag(position);
                list3.add(textView);//高中标签加入集合
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0;i<list1.size();i++)
                        {
                            list1.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        for (int i = 0;i<list2.size();i++)
                        {
                            list2.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        for (int i = 0;i<list3.size();i++)
                        {
                            list3.get(i).setBackgroundResource(R.mipmap.bt_option_default);
                        }
                        textView.setBackgroundResource(R.mipmap.bt_option_selected);
                        typeName = textView.getText().toString();
                    }
                });
                return textView;
            }

        });

        // This local Builder shadows the static pop, so the cancel and done handlers below dismiss
        // this popup, not a sex dialog.
        PopWindow.Builder pop = new PopWindow.Builder(activity);
        pop.setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("选项"))
                .setView(poplayout)
                .show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断腾选的是什么年级,向外传一个发回值,
                CoursesModle NjCouresesModle = null;
                // Scans the full input list, not the three groups, and does not stop at a match,
                // so if two models share the selected name the later one is returned.
                for (int i = 0;i<pcouresesModleList.size();i++)
                {
                    if (pcouresesModleList.get(i).getName().equals(typeName))
                    {
                        NjCouresesModle = pcouresesModleList.get(i);
                    }
                }
                // When no tag has been selected on this instance, or no name equals typeName, the
                // listener is skipped and the popup just closes.
                if (NjCouresesModle!=null)
                {
                    linsner.click(NjCouresesModle);
                }

                pop.dismiss();
            }
        });
    }


    /**
     * Callback for PopNj, called only when a model with the selected name is found.
     */
    public interface NjDialogLinsner {
        /**
         * 确定
         */
        public void click(CoursesModle coursesModle);
    }




    /**
     * Shows the courses in a grid through PopGridViewAdapter, which receives the list and type;
     * done dismisses and then calls click() with no arguments, cancel only dismisses.
     */
    public static void popCourses(final Activity activity, final List<CoursesModle> coursesModleList, String type, final CourseDialogLinsner linsner) {
        LinearLayout poplayout = (LinearLayout) View.inflate(activity, R.layout.layout_pop, null);
        RecyclerView popGridView = (RecyclerView) poplayout.findViewById(R.id.sub_grid_recycler);
        TextView quxiao = poplayout.findViewById(R.id.tv_quxiao);
        TextView tv_wancheng = poplayout.findViewById(R.id.tv_wancheng);

        // 5 is the column count; for example, 12 courses fill rows of 5, 5 and 2.
        GridLayoutManager mgr = new GridLayoutManager(activity, 5);
        popGridView.setLayoutManager(mgr);
        PopGridViewAdapter popGridViewAdapter = new PopGridViewAdapter(activity, coursesModleList, type);
        popGridView.setAdapter(popGridViewAdapter);
        PopWindow.Builder pop = new PopWindow.Builder(activity);
        pop.setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("选项"))
                .setView(poplayout)
                .show();
        // Cancel closes the grid without calling the listener.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the callback sees it already
                // closed.
                pop.dismiss();
                linsner.click();
            }
        });
    }

    /**
     * Completion callback for popCourses; it carries no data.
     */
    public interface CourseDialogLinsner {
        /**
         * 确定
         */
        public void click();
    }
}
