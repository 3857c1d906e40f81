// Replacement of com.dsw.calendar (calendar views), written from this app's calls.
package com.dsw.calendar.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsw.calendar.entity.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日期格子（周日开头），有标记的日子显示说明并着色；点日期回调 IDateClick。
 */
public class MonthView extends LinearLayout {
    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);

        void onClickOnDateInfo(CalendarInfo calendarInfo);
    }

    private int year;
    private int month;
    private List<CalendarInfo> infos = new ArrayList<>();
    private IDateClick dateClick;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        this.infos = infos;
        refresh();
    }

    /** month 为 1-12。 */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        refresh();
    }

    private CalendarInfo findInfo(int day) {
        for (CalendarInfo info : infos) {
            if (info.year == year && info.month == month && info.day == day) {
                return info;
            }
        }
        return null;
    }

    private void refresh() {
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int r = 0; r * 7 < first + days; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final int day = r * 7 + col - first + 1;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, pad, 0, pad);
                cell.setTextColor(Color.BLACK);
                if (day >= 1 && day <= days) {
                    final CalendarInfo info = findInfo(day);
                    if (info != null) {
                        cell.setText(day + "\n" + info.des);
                        cell.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xB2));
                    } else {
                        cell.setText(String.valueOf(day));
                    }
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dateClick == null) {
                                return;
                            }
                            dateClick.onClickOnDate(year, month, day);
                            if (info != null) {
                                dateClick.onClickOnDateInfo(info);
                            }
                        }
                    });
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
