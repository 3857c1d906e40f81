/*
 * Loads one profile, chosen by the "id" intent extra, from the server and builds a detail screen
 * from it at run time. onCreate picks a layout from the stored user's is_tutor flag, binds views
 * and calls initData. initData sends the request through HttpContrller, and on status "200" parses
 * the JSON with Gson into the detailsModle field. init then picks a title and hands the model to
 * initTeacher or initStudent, which append cards to layout_base in code order. Most cards share
 * one pattern: a list capped at 100dp with a tap row that toggles between that cap and full
 * height. The favorite state is kept only in the tv_shoucang label, which onShouCang reads and
 * Favorite rewrites after a successful request.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.modle.DetailsModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;
import com.google.gson.Gson;

import io.techery.properratingbar.ProperRatingBar;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONObject;

public class DetailsActivity extends BaseActivity {
    /**
     * Profile id from the "id" intent extra. It is sent with both the info request and the
     * favorite request, and it is passed on unchanged to CoursesActivity.
     */
    String id;
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.img_shoucang)
    ImageView img_shoucang;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    /**
     * Container that initTeacher and initStudent append every card to. Nothing here removes
     * children, so each call adds another full set of cards below any earlier ones.
     */
    @BindView(R.id.layout_base)
    LinearLayout layout_base;
    /**
     * Visible only when the stored user's is_tutor is "0". It is hidden for every other value,
     * even though that layout variant also binds it.
     */
    @BindView(R.id.layout_full)
    LinearLayout layout_full;
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    @BindView(R.id.layout_baoming)
    LinearLayout layout_baoming;
    @BindView(R.id.layout_shoucang)
    LinearLayout layout_shoucang;
    /**
     * Created in onCreate just before initData, which needs it. Favorite reuses the same instance.
     */
    HttpContrller httpContrller;
    /**
     * Stays null until the info request succeeds. onReadPhone checks for null because a tap can
     * arrive before or without a successful load.
     */
    DetailsModle detailsModle;
    /**
     * Value of the "list" intent extra. It matters only when is_tutor is not "0": the value "1"
     * switches the screen to the teacher view, and any other value, including null, gives the
     * student view.
     */
    String list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status bar is set up before any layout is inflated.
        IUtil.setTranslucentStatus(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        list = intent.getStringExtra("list");
        // The stored "user" object must be a UserModle with a non-null is_tutor, because equals is
        // called on it directly. The value "0" selects activity_details and shows layout_full. Any
        // other value selects activity_details_student and hides layout_full.
        if (((UserModle) IUtil.readObject(this, "user")).getIs_tutor().equals("0")) {
            setContentView(R.layout.activity_details);
            // Binding has to follow setContentView, because ButterKnife looks the views up in the
            // content view that was just set.
            ButterKnife.bind(this);
            layout_full.setVisibility(View.VISIBLE);
        } else {
            setContentView(R.layout.activity_details_student);
            ButterKnife.bind(this);
            layout_full.setVisibility(View.GONE);
        }
        httpContrller = new HttpContrller(DetailsActivity.this);
        // initData only sends the request. The cards are built later, in the success callback, so
        // the screen stays empty until the response arrives.
        initData();
    }

    /**
     * Decides the title and which builder runs, from the stored is_tutor flag and the list extra.
     * For example, is_tutor "0" always gives the teacher view. With is_tutor "1", a list of "1"
     * still gives the teacher view, while a list of null or "0" gives the student view.
     */
    public void init(DetailsModle modle) {
        if (((UserModle) IUtil.readObject(this, "user")).getIs_tutor().equals("0")) {
            tvMatterTitle.setText("老师详情");
            initTeacher(modle);
        } else {
            // list is checked for null first because the "list" extra is optional.
            if (list != null && list.equals("1")) {
                tvMatterTitle.setText("老师详情");
                initTeacher(modle);
            } else {
                tvMatterTitle.setText("学生详情");
                initStudent(modle);
            }
        }
    }

    /**
     * Builds the teacher header card, then adds optional cards in a fixed order: lessons,
     * evaluations, qualification, feature text, success cases, experience text and summary text.
     * It ends by setting the favorite label from attention_status. Because each card is added with
     * addView, the order of these blocks is the order on screen.
     */
    public void initTeacher(DetailsModle modle) {
        // The layout is inflated with a null parent, so the root's XML layout_* attributes are
        // dropped. addView then gives the card default LinearLayout params.
        LinearLayout item_user = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_item, null);
        TextView item_name = item_user.findViewById(R.id.item_name);
        ImageView item_head_img = item_user.findViewById(R.id.item_head_img);
        ProperRatingBar prb = item_user.findViewById(R.id.prb);
        TextView item_sub = item_user.findViewById(R.id.item_sub);
        TextView item_stu_num = item_user.findViewById(R.id.item_stu_num);
        TextView item_tea_time_num = item_user.findViewById(R.id.item_tea_time_num);
        TextView tv_keshi = item_user.findViewById(R.id.tv_keshi);
        ImageView img_phone = item_user.findViewById(R.id.img_phone);
        LinearLayout layout_shiming = item_user.findViewById(R.id.layout_shiming);
        LinearLayout layout_zizhi = item_user.findViewById(R.id.layout_zizhi);
        LinearLayout layout_xueli = item_user.findViewById(R.id.layout_xueli);
        LinearLayout layout_jiaoling = item_user.findViewById(R.id.layout_jiaoling);
        TextView tv_jiaoling = item_user.findViewById(R.id.tv_jiaoling);
        item_name.setText(modle.getUser_nicename());
        // skipMemoryCache and DiskCacheStrategy.NONE make Glide fetch the avatar again each time
        // instead of reusing a cached copy. The placeholder shows while the image loads or if it
        // fails.
        Glide.with(this).load(modle.getAvatar()).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(item_head_img);
        // A fractional score such as "4.5" is rounded to whole stars, and a null or empty one shows
        // none. extend itself must be non-null.
        String score = modle.getExtend().getScore();
        prb.setRating(score == null || score.isEmpty() ? 0 : Math.round(Float.parseFloat(score)));

        // Only the first course is shown. A null or empty list removes the label from the layout
        // entirely.
        if (modle.getCourses() != null && modle.getCourses().size() > 0) {
            item_sub.setVisibility(View.VISIBLE);
            item_sub.setText(modle.getCourses().get(0));
        } else {
            item_sub.setVisibility(View.GONE);
        }
        // Both counts come from extend and are joined into fixed text. For example, student_num 12
        // shows "学生:12人" and period 30 shows "授课:30小时".
        item_stu_num.setText("学生:" + modle.getExtend().getStudent_num() + "人");
        item_tea_time_num.setText("授课:" + modle.getExtend().getPeriod() + "小时");
        tv_keshi.setText(modle.getMinPrice() + "/课时");
        // INVISIBLE hides the phone icon but keeps its space, so the rest of the header keeps its
        // layout position.
        img_phone.setVisibility(View.INVISIBLE);
        // Only the exact string "1" shows this badge. A null value or any other value hides it
        // with GONE.
        if (modle.getIs_truename() != null && modle.getIs_truename().equals("1")) {
            layout_shiming.setVisibility(View.VISIBLE);
        } else {
            layout_shiming.setVisibility(View.GONE);
        }
        // One flag controls three badges together. When it is "1", the age is also written into
        // tv_jiaoling; for example, age 5 gives "教龄5年".
        if (modle.getIs_qualified() != null && modle.getIs_qualified().equals("1")) {
            layout_zizhi.setVisibility(View.VISIBLE);
            layout_xueli.setVisibility(View.VISIBLE);
            layout_jiaoling.setVisibility(View.VISIBLE);
            tv_jiaoling.setText("教龄" + modle.getAge() + "年");
        } else {
            layout_zizhi.setVisibility(View.GONE);
            layout_xueli.setVisibility(View.GONE);
            layout_jiaoling.setVisibility(View.GONE);
        }
        layout_base.addView(item_user);

        // The lessons card appears only when the list is non-empty. Its rows are built first, and
        // the 100dp cap and toggle are applied afterwards.
        if (modle.getLessons() != null && modle.getLessons().size() > 0) {
            LinearLayout item_shouke = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            final LinearLayout skList = item_shouke.findViewById(R.id.layout_shouke);
            for (int i = 0; i < modle.getLessons().size(); i++) {
                // Each lesson gets its own inflated row. SKHover looks up that row's three
                // TextViews once, so the loop does not repeat the lookups.
                LinearLayout layout_shouke = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_list_item, null);

                SKHover skHover = new SKHover(layout_shouke);
                // A null address is shown as an empty string. The lesson name is set as returned.
                skHover.tv_addrs.setText(modle.getLessons().get(i).getAddress() != null ? modle.getLessons().get(i).getAddress() : "");

                skHover.tv_cours.setText(modle.getLessons().get(i).getName());

                // When a lesson has no class times, tv_time keeps the text it has in the inflated
                // layout.
                if (modle.getLessons().get(i).getClass_time() == null || modle.getLessons().get(i).getClass_time().size() <= 0) {
                } else {
                    // Each time is appended to the current text, followed by "\r\n". Starting from
                    // empty text, the times ["Mon 9:00", "Wed 14:00"] give "Mon 9:00\r\nWed
                    // 14:00\r\n", one line per slot.
                    for (int j = 0; j < modle.getLessons().get(i).getClass_time().size(); j++) {
                        skHover.tv_time.setText(skHover.tv_time.getText().toString() + modle.getLessons().get(i).getClass_time().get(j) + "\r\n");
                    }
                }
                layout_shouke.setTag(skHover);
                // Adding at index i keeps the rows in the same order as the lessons list.
                skList.addView(layout_shouke, i);
            }

            LinearLayout layout_read = item_shouke.findViewById(R.id.layout_read);
            final TextView tv_status = item_shouke.findViewById(R.id.tv_status);
            final ImageView img_down = item_shouke.findViewById(R.id.img_down);

            // The list starts collapsed at a fixed 100dp height. dip2px converts that height to
            // pixels for the current screen density.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            skList.setLayoutParams(p);
            // The expanded or collapsed state is stored only in tv_status's text. If the text
            // equals "展开更多", the list becomes WRAP_CONTENT, the label becomes "收起界面" and the up
            // arrow is shown. Any other text collapses the list back to 100dp. The label strings
            // must therefore match exactly.
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        // Each toggle builds new LayoutParams rather than changing the old ones,
                        // and setLayoutParams then triggers a new layout pass. The width stays
                        // MATCH_PARENT in both states.
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        skList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        skList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_shouke);
        }

        // This card reuses the lessons card layout and only changes the header text. Its rows come
        // from a different layout, and it has its own toggle with the same 100dp cap.
        if (modle.getEvaluations() != null && modle.getEvaluations().size() > 0) {
            LinearLayout item_pingjia = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_pingjia.findViewById(R.id.tv_find_name);
            tv_find_name.setText("学生评价");

            final LinearLayout pjList = item_pingjia.findViewById(R.id.layout_shouke);

            for (int i = 0; i < modle.getEvaluations().size(); i++) {
                LinearLayout layout_pingjia = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_pingjia_list_item, null);

                View view_title = layout_pingjia.findViewById(R.id.view_title);
                // view_title is hidden on the first row only, so it appears between entries but
                // not above the first one.
                if (i == 0)
                    view_title.setVisibility(View.GONE);

                PJHover pjHover = new PJHover(layout_pingjia);

                // Each reviewer's avatar uses the same no-cache Glide options and placeholder as
                // the header avatar.
                Glide.with(this).load(modle.getEvaluations().get(i).getAvatar()).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(pjHover.img_touxiang);
                pjHover.tv_name.setText(modle.getEvaluations().get(i).getUser_nicename());
                // Joins the first course and the first grade with no separator. For example, a
                // course "数学" and a grade "初二" give "数学初二". If one is missing only the other is
                // shown, and if both are missing the text is empty.
                String kmnj = "";
                if (modle.getEvaluations().get(i).getCourses() != null && modle.getEvaluations().get(i).getCourses().size() > 0) {
                    kmnj = modle.getEvaluations().get(i).getCourses().get(0);
                }
                if (modle.getEvaluations().get(i).getGrades() != null && modle.getEvaluations().get(i).getGrades().size() > 0) {
                    kmnj += modle.getEvaluations().get(i).getGrades().get(0);
                }
                pjHover.tv_kmnj.setText(kmnj);
                pjHover.tv_time.setText(modle.getEvaluations().get(i).getCmt_time());
                pjHover.tv_content.setText(modle.getEvaluations().get(i).getComment());

                layout_pingjia.setTag(pjHover);
                // Reviews are added at index i, so they appear in the order the server returned
                // them.
                pjList.addView(layout_pingjia, i);
            }

            LinearLayout layout_read = item_pingjia.findViewById(R.id.layout_read);
            final TextView tv_status = item_pingjia.findViewById(R.id.tv_status);
            final ImageView img_down = item_pingjia.findViewById(R.id.img_down);

            // The reviews list starts at the same 100dp cap, and its toggle below works exactly
            // like the one on the lessons card.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            pjList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        pjList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        pjList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_pingjia);
        }

        // The card is shown whenever a qualification object exists, even if all three picture URLs
        // are empty. In that case only the college text shows.
        if (modle.getQualification() != null) {
            LinearLayout item_zizhi = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_zizhi.findViewById(R.id.tv_find_name);
            tv_find_name.setText("教师资质");
            final LinearLayout zzList = item_zizhi.findViewById(R.id.layout_shouke);

            LinearLayout zizhi = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_zizhi_list_item, null);

            TextView tv_yuanxiao = zizhi.findViewById(R.id.tv_yuanxiao);
            tv_yuanxiao.setText(modle.getQualification().getCollage());

            ImageView img_img1 = zizhi.findViewById(R.id.img_img1);
            ImageView img_img2 = zizhi.findViewById(R.id.img_img2);
            ImageView img_img3 = zizhi.findViewById(R.id.img_img3);
            // The three pictures are handled independently. A non-null, non-empty URL makes the
            // image visible, loads it and makes it open full screen when tapped. Otherwise the
            // image is INVISIBLE, which keeps its space in the row.
            if (modle.getQualification().getGraduation_pic() != null && !modle.getQualification().getGraduation_pic().equals("")) {
                img_img1.setVisibility(View.VISIBLE);
                Glide.with(this).load(modle.getQualification().getGraduation_pic()).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_img1);
                watch(img_img1, modle.getQualification().getGraduation_pic());
            } else {
                img_img1.setVisibility(View.INVISIBLE);
            }

            if (modle.getQualification().getDegree_pic() != null && !modle.getQualification().getDegree_pic().equals("")) {
                img_img2.setVisibility(View.VISIBLE);
                Glide.with(this).load(modle.getQualification().getDegree_pic()).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_img2);
                watch(img_img2, modle.getQualification().getDegree_pic());
            } else {
                img_img2.setVisibility(View.INVISIBLE);
            }

            if (modle.getQualification().getQualification_pic() != null && !modle.getQualification().getQualification_pic().equals("")) {
                img_img3.setVisibility(View.VISIBLE);
                Glide.with(this).load(modle.getQualification().getQualification_pic()).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_img3);
                watch(img_img3, modle.getQualification().getQualification_pic());
            } else {
                img_img3.setVisibility(View.INVISIBLE);
            }

            zzList.addView(zizhi);

            LinearLayout layout_read = item_zizhi.findViewById(R.id.layout_read);
            // The toggle row is hidden and no 100dp cap is applied to zzList, so this card always
            // shows at its laid-out height.
            layout_read.setVisibility(View.GONE);
            layout_base.addView(item_zizhi);
        }

        // This and the next three cards follow one pattern: a non-null, non-empty string fills a
        // single text row under a new header, with the 100dp cap and the same text-driven toggle.
        if (modle.getFeature() != null && !modle.getFeature().equals("")) {
            LinearLayout item_Feature = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_Feature.findViewById(R.id.tv_find_name);
            tv_find_name.setText("教学特点");
            // Any empty string skips its card entirely, because the equals("") test sits in the
            // same condition as the null check.
            final LinearLayout FeatureList = item_Feature.findViewById(R.id.layout_shouke);

            LinearLayout layout_Feature = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_text_list_item, null);
            TextView tv_conten = layout_Feature.findViewById(R.id.tv_conten);
            tv_conten.setText(modle.getFeature());

            FeatureList.addView(layout_Feature);


            LinearLayout layout_read = item_Feature.findViewById(R.id.layout_read);
            final TextView tv_status = item_Feature.findViewById(R.id.tv_status);
            final ImageView img_down = item_Feature.findViewById(R.id.img_down);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            FeatureList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        FeatureList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        FeatureList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_Feature);
        }

        // Success-case text is shown with the same single-row, capped, toggle pattern as the
        // feature card.
        if (modle.getCaseX() != null && !modle.getCaseX().equals("")) {
            LinearLayout item_Case = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_Case.findViewById(R.id.tv_find_name);
            tv_find_name.setText("成功案例");
            final LinearLayout CaseList = item_Case.findViewById(R.id.layout_shouke);

            LinearLayout layout_Case = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_text_list_item, null);
            TextView tv_conten = layout_Case.findViewById(R.id.tv_conten);
            tv_conten.setText(modle.getCaseX());

            CaseList.addView(layout_Case);


            LinearLayout layout_read = item_Case.findViewById(R.id.layout_read);
            final TextView tv_status = item_Case.findViewById(R.id.tv_status);
            final ImageView img_down = item_Case.findViewById(R.id.img_down);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            CaseList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        CaseList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        CaseList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_Case);

        }

        // This is the model's own period string, shown as text. It is separate from extend's
        // period, which fills the hours figure in the header.
        if (modle.getPeriod() != null && !modle.getPeriod().equals("")) {
            LinearLayout item_Period = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_Period.findViewById(R.id.tv_find_name);
            tv_find_name.setText("教学经历");
            final LinearLayout PeriodList = item_Period.findViewById(R.id.layout_shouke);

            LinearLayout layout_Period = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_text_list_item, null);
            TextView tv_conten = layout_Period.findViewById(R.id.tv_conten);
            tv_conten.setText(modle.getPeriod());

            PeriodList.addView(layout_Period);


            LinearLayout layout_read = item_Period.findViewById(R.id.layout_read);
            final TextView tv_status = item_Period.findViewById(R.id.tv_status);
            final ImageView img_down = item_Period.findViewById(R.id.img_down);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            PeriodList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        PeriodList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        PeriodList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_Period);

        }

        // The summary card comes last, so it sits below every other optional card that is present.
        if (modle.getSummary() != null && !modle.getSummary().equals("")) {
            LinearLayout item_Summary = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_Summary.findViewById(R.id.tv_find_name);
            tv_find_name.setText("教学心得");
            final LinearLayout SummaryList = item_Summary.findViewById(R.id.layout_shouke);

            LinearLayout layout_Summary = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_text_list_item, null);
            TextView tv_conten = layout_Summary.findViewById(R.id.tv_conten);
            tv_conten.setText(modle.getSummary());

            SummaryList.addView(layout_Summary);


            LinearLayout layout_read = item_Summary.findViewById(R.id.layout_read);
            final TextView tv_status = item_Summary.findViewById(R.id.tv_status);
            final ImageView img_down = item_Summary.findViewById(R.id.img_down);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            SummaryList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        SummaryList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        SummaryList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_Summary);
        }

        // Only the value 1 shows the collected label and icon; any other value shows the normal
        // ones. The label set here is what onShouCang later compares against.
        if (modle.getAttention_status() == 1) {
            tv_shoucang.setText("已收藏");
            img_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.collect_selected));
        } else {
            tv_shoucang.setText("收藏");
            img_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.collect_normal));
        }
    }

    /**
     * A tapped qualification photo opens full screen.
     */
    private void watch(View img, final String url) {
        // url is captured as a final value, so each image opens its own picture. It is passed to
        // ImageWatchActivity under the "photourl" extra.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailsActivity.this, ImageWatchActivity.class).putExtra("photourl", url));
            }
        });
    }

    /**
     * Holds the course, address and time TextViews of one lesson row. They are looked up once in
     * the constructor.
     */
    class SKHover {
        public TextView tv_cours;
        public TextView tv_addrs;
        public TextView tv_time;

        SKHover(View item) {
            tv_cours = item.findViewById(R.id.tv_cours);
            tv_addrs = item.findViewById(R.id.tv_addrs);
            tv_time = item.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the name, course-and-grade, time, content and avatar views of one review row. They are
     * looked up once so the loop can fill them directly.
     */
    class PJHover {
        public TextView tv_name;
        public TextView tv_kmnj;
        public TextView tv_time;
        public TextView tv_content;
        public ImageView img_touxiang;

        PJHover(View item) {
            tv_name = item.findViewById(R.id.tv_name);
            tv_kmnj = item.findViewById(R.id.tv_kmnj);
            tv_time = item.findViewById(R.id.tv_time);
            tv_content = item.findViewById(R.id.tv_content);
            img_touxiang = item.findViewById(R.id.img_touxiang);
        }
    }

    /**
     * Builds the student header card, then two optional text cards: summary under "成绩介绍" and
     * feature under "性格特点". Unlike initTeacher, it does not set the favorite label, so tv_shoucang
     * keeps the text from the layout.
     */
    public void initStudent(DetailsModle modle) {
        LinearLayout item_user = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.student_list_item, null);
        ImageView img_ioc = item_user.findViewById(R.id.img_ioc);
        Glide.with(this).load(modle.getAvatar()).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_ioc);
        TextView tv_name = item_user.findViewById(R.id.tv_name);
        tv_name.setText(modle.getUser_nicename());
        TextView tv_shiming = item_user.findViewById(R.id.tv_shiming);
        // is_truename "1" shows the verified text in one color. A null value or any other value
        // shows the unverified text in red.
        if (modle.getIs_truename() != null && modle.getIs_truename().equals("1")) {
            tv_shiming.setText("已实名认证");
            tv_shiming.setTextColor(getResources().getColor(R.color.me_time));
        } else {
            tv_shiming.setText("未实名认证");
            tv_shiming.setTextColor(getResources().getColor(R.color.myred));
        }
        TextView tv_njkm = item_user.findViewById(R.id.tv_njkm);
        // Same join as on the review rows: the first course followed directly by the first grade.
        // Either part can be missing, and if both are missing the text is empty.
        String kmnj = "";
        if (modle.getCourses() != null && modle.getCourses().size() > 0) {
            kmnj = modle.getCourses().get(0);
        }
        if (modle.getGrades() != null && modle.getGrades().size() > 0) {
            kmnj += modle.getGrades().get(0);
        }
        tv_njkm.setText(kmnj);
        ImageView tv_phone = item_user.findViewById(R.id.tv_phone);
        tv_phone.setVisibility(View.GONE);
        ImageView img_sex = item_user.findViewById(R.id.img_sex);
        // "2" sets one gender icon and "1" the other. A null value or any other value leaves the
        // image from the layout unchanged.
        if (modle.getSex() != null && modle.getSex().equals("2")) {
            img_sex.setImageDrawable(getResources().getDrawable(R.mipmap.girl));
        } else if (modle.getSex() != null && modle.getSex().equals("1")) {
            img_sex.setImageDrawable(getResources().getDrawable(R.mipmap.boy));
        }
        layout_base.addView(item_user);

        // The summary text card uses the same capped, toggleable pattern as the teacher cards, but
        // with a student heading.
        if (modle.getSummary() != null && !modle.getSummary().equals("")) {
            LinearLayout item_Summary = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_Summary.findViewById(R.id.tv_find_name);
            tv_find_name.setText("成绩介绍");
            final LinearLayout SummaryList = item_Summary.findViewById(R.id.layout_shouke);

            LinearLayout layout_Summary = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_text_list_item, null);
            TextView tv_conten = layout_Summary.findViewById(R.id.tv_conten);
            tv_conten.setText(modle.getSummary());

            SummaryList.addView(layout_Summary);


            LinearLayout layout_read = item_Summary.findViewById(R.id.layout_read);
            final TextView tv_status = item_Summary.findViewById(R.id.tv_status);
            final ImageView img_down = item_Summary.findViewById(R.id.img_down);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            SummaryList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        SummaryList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        SummaryList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_Summary);
        }

        // The feature text card follows the same pattern. It is added after the summary card, so
        // it appears below it.
        if (modle.getFeature() != null && !modle.getFeature().equals("")) {
            LinearLayout item_Feature = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_shouke_item, null);
            TextView tv_find_name = item_Feature.findViewById(R.id.tv_find_name);
            tv_find_name.setText("性格特点");
            final LinearLayout FeatureList = item_Feature.findViewById(R.id.layout_shouke);

            LinearLayout layout_Feature = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.details_text_list_item, null);
            TextView tv_conten = layout_Feature.findViewById(R.id.tv_conten);
            tv_conten.setText(modle.getFeature());

            FeatureList.addView(layout_Feature);


            LinearLayout layout_read = item_Feature.findViewById(R.id.layout_read);
            final TextView tv_status = item_Feature.findViewById(R.id.tv_status);
            final ImageView img_down = item_Feature.findViewById(R.id.img_down);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 100));
            FeatureList.setLayoutParams(p);
            layout_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_status.getText().toString().equals("展开更多")) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        FeatureList.setLayoutParams(p);
                        tv_status.setText("收起界面");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.up));
                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(DetailsActivity.this, 100));
                        FeatureList.setLayoutParams(p);
                        tv_status.setText("展开更多");
                        img_down.setImageDrawable(getResources().getDrawable(R.mipmap.down));
                    }
                }
            });
            layout_base.addView(item_Feature);
        }

    }

    /**
     * Builds the request body {token, id} and sends it through GetTuTorInfo. The result is handled
     * asynchronously in the callback below.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // On Android, putting a null value removes the key, so a missing id extra leaves "id"
            // out of the body instead of throwing.
            jsonObject.put("token", IUtil.token).put("id", id);
        } catch (Exception e) {
            // If building the body fails, the error is printed and the request is still sent with
            // whatever fields were already added.
            e.printStackTrace();
        }
        httpContrller.GetTuTorInfo(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(DetailsActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                // status is compared as the string "200", with the literal first so that a null
                // status falls through to the else branch. detailsModle is assigned before init so
                // that onReadPhone can use it afterwards.
                if ("200".equals(status)) {
                    Gson gson = new Gson();
                    detailsModle = gson.fromJson(data, DetailsModle.class);
                    init(detailsModle);
                } else {
                    // For any other status the server message is shown and no cards are built, so
                    // layout_base stays empty.
                    MyWidget.showToast(DetailsActivity.this, msg, 1000);
                }
            }
        });
    }


    /**
     * Sends a favorite request with type sc, and changes the label only after the server answers
     * "200". The mapping is "1" for collected and "2" for not collected. Any other sc value sends
     * the request but changes nothing on success.
     */
    private void Favorite(final String sc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", IUtil.token).put("id", id).put("type", sc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpContrller.OperateFavorite(jsonObject, new BaseHttpUtil.HttpCallBack() {
            @Override
            public void onFailure(Throwable e, String s) {
                MyWidget.showToast(DetailsActivity.this, s, 1000);
            }

            @Override
            public void onSuccess(String data, String msg, String status) {
                // Because the label changes only on success, a failed request leaves it as it was,
                // and the next tap sends the same type again.
                if ("200".equals(status)) {
                    if (sc.equals("1")) {
                        tv_shoucang.setText("已收藏");
                        img_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.collect_selected));
                    } else if (sc.equals("2")) {
                        tv_shoucang.setText("收藏");
                        img_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.collect_normal));
                    }
                } else {
                    MyWidget.showToast(DetailsActivity.this, msg, 1000);
                }
            }
        });
    }

    @OnClick(R.id.layout_shoucang)
    public void onShouCang() {
        // The action is chosen from the trimmed label: "收藏" sends "1" and "已收藏" sends "2". Any
        // other text sends nothing. Repeated taps before a reply arrives send the same type again,
        // because the label has not changed yet.
        if (tv_shoucang.getText().toString().trim().equals("收藏")) {
            Favorite("1");
        } else if (tv_shoucang.getText().toString().trim().equals("已收藏")) {
            Favorite("2");
        }
    }

    @OnClick(R.id.layout_phone)
    public void onReadPhone() {
        // Only VIP users get the dialer; everyone else is sent to VIPActivity. A tap before the
        // profile loads (or after it failed) has no number and does nothing. A null mobile
        // number would dial "tel:null".
        if (((UserModle) IUtil.readObject(this, "user")).getIs_vip() == 1) {
            if (detailsModle != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailsModle.getMobile()));
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(this, VIPActivity.class));
        }
    }

    @OnClick(R.id.layout_baoming)
    public void onBaoMing() {
        // The same profile id is forwarded to CoursesActivity under the "id" extra.
        Intent intent = new Intent(this, CoursesActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.btn_matter_back)
    public void Back() {
        // Closes this screen and returns to the one that opened it.
        finish();
    }
}
