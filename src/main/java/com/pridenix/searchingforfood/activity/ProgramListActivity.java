/*
 * Lists programs by year and month. onCreate measures the screen, offsets both galleries, then
 * fetches the first program list; the result fills a year gallery, a month gallery and a
 * ProgramFragment. The last date entry is chosen by default, along with its last month. Tapping a
 * year only changes which months are shown. Tapping a month records the chosen year and month and
 * fetches that month's list into the same container. A header view toggles the menu that holds the
 * galleries.
 */
package com.pridenix.searchingforfood.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.adapter.MonthGalleryAdapter;
import com.pridenix.searchingforfood.adapter.YearGalleryAdapter;
import com.pridenix.searchingforfood.beans.FirstProgramListVo;
import com.pridenix.searchingforfood.beans.IDateVo;
import com.pridenix.searchingforfood.fragment.ProgramFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.TextUtil;

import java.util.ArrayList;

/**
 * 功能：节目列表界面
 */
public class ProgramListActivity extends AbstractActivity implements IBase {
    private View inflate; 
    private YearGalleryAdapter yga; // 年适配器
    private Gallery hlistview; // 年Gallery控件
    private Gallery hlistview_01; // 月Gallery控件
    private MonthGalleryAdapter mga;
    private PopupWindow pop; // 标题
    private LinearLayout include_menu_view;
    /**
     * The first response, kept so that year taps can index into its date list and get each year's
     * months.
     */
    private FirstProgramListVo list;
    private DisplayMetrics dm; //设备参数
    private FrameLayout framelayout2; // 节目列表
    private ViewPager mPager;
    private TextView textView1;
    /**
     * Holds only the first load; onDestroy cancels it if it is still running.
     */
    private AsyncTask<Void, Void, FirstProgramListVo> asynctask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asynctask != null&& asynctask.getStatus() == AsyncTask.Status.RUNNING) {
			asynctask.cancel(true);
			asynctask = null;
		}
    }

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlyApplication.flag = 0;
        titleView.setVisibility(View.GONE);
        jiemu.setVisibility(View.VISIBLE);
        // dm must be filled before init(), because setGalleryLeft reads widthPixels from it.
        dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setJieMu_Menu(); // 加载Popupwindow 布局
        templateButtonRight.setVisibility(View.GONE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.programlist_view,null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
        setContentView(contentView);
        init();
        getContent();
        showListener();
    }

    private void getContent() {
        asynctask = new ItktOtherAsyncTask<Void, Void, FirstProgramListVo>(true,"获取信息...") {

            @Override
            public FirstProgramListVo before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getFirstProgramList();
            }

            @Override
            public void after(FirstProgramListVo result) {
                // Only code "0" fills the galleries; any other code shows textView1 in place of
                // the list, and the menu stays visible.
                if (result.getCode().equals("0")) {
                    if (result.getDate().size() != 0) {
                        list = result;
                        // The last date entry is treated as the newest year. Example: for entries
                        // 2013 and 2014, newyear is "2014" and its months fill the month gallery.
                        String newyear = list.getDate().get(list.getDate().size() - 1).getYear(); // 默认选择最新的年
                        String[] str = getMonthStr(result.getDate(), newyear);
                        yga = new YearGalleryAdapter(
                                ProgramListActivity.this, result);
                        mga = new MonthGalleryAdapter(
                                ProgramListActivity.this, str);
                        // The shown year is the year whose months are displayed; the choice year
                        // is the year of the selected month. Both start equal, so the last month
                        // of the newest year is highlighted.
                        mga.setShownYear(newyear);
                        mga.setChoiceYear(newyear);
                        // str cannot be null here, because newyear was taken from the same date
                        // list that getMonthStr searches.
                        mga.setChoiceMonth(str[str.length - 1]);
                        hlistview.setAdapter(yga);
                        hlistview_01.setAdapter(mga);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.framelayout, ProgramFragment.newInstance(ProgramListActivity.this,result.getList()));
                        transaction.commitAllowingStateLoss();
                    } else {
                        textView1.setVisibility(View.VISIBLE);
                        framelayout2.setVisibility(View.GONE);
                        include_menu_view.setVisibility(View.GONE);
                    }
                } else {
                	textView1.setVisibility(View.VISIBLE);
                    framelayout2.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void exception() {
            }
        }.execute();
    }

    /**
     * Checks every entry, so if several have the same year the last one's months win. It returns
     * null when no entry matches.
     */
    private String[] getMonthStr(ArrayList<IDateVo> result, String year) {
        String str[] = null;
        for (int i = 0; i < result.size(); i++) {
            IDateVo dvo = result.get(i);
            if (dvo.getYear().equals(year)) {
                str = TextUtil.getmonth(dvo.getMonth());
            }
        }
        return str;
    }

    private void setJieMu_Menu() {
        inflate = LayoutInflater.from(this).inflate(R.layout.jiemu_menu_view, null);
        // The popup is built without focus, and it gets a background drawable so that touches
        // outside it are handled.
        pop = new PopupWindow(inflate, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
    }

    @Override
    public void init() {
        include_menu_view = (LinearLayout) findViewById(R.id.include_menu_view);
        hlistview = (Gallery) findViewById(R.id.hlistview); // 初始化年控件
        framelayout2 =(FrameLayout) findViewById(R.id.framelayout);
        hlistview_01 = (Gallery) findViewById(R.id.hlistview_01);
        textView1 = (TextView) findViewById(R.id.textView1);
        setGalleryLeft();
    }

    private void setGalleryLeft() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) hlistview.getLayoutParams();
        // Shifts the year gallery left by half the screen width plus 65dp in pixels. Example:
        // width 1080 px at density 3 gives -(540 + 195) = -735 px.
        mlp.setMargins(-(dm.widthPixels / 2 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, dm)), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

        ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) hlistview_01.getLayoutParams();
        // The month gallery gets the same left offset, with the top and bottom margins copied from
        // the year gallery's params.
        mlp1.setMargins(-(dm.widthPixels / 2 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, dm)), mlp.topMargin, mlp1.rightMargin, mlp.bottomMargin);
    }

    @Override
    public void showListener() {
        jiemu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (include_menu_view.getVisibility() == View.VISIBLE) {
                    include_menu_view.setVisibility(View.GONE);
                } else {
                    include_menu_view.setVisibility(View.VISIBLE);
                }
            }
        });

        hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // position is used directly as an index into the saved date list.
                String year = list.getDate().get(position).getYear();
                // getChoiceYear holds the selected year string. Tapping the current year does
                // nothing.
                if (!year.equals(yga.getChoiceYear())) {
                    yga.setChoiceYear(year);
                    // Only the shown year and its months change. The choice year in mga stays on
                    // the year of the last tapped month, so the highlight is not moved to a month
                    // of the new year.
                    mga.setShownYear(year);
                    mga.setMonths(getMonthStr(list.getDate(), year));
                    mga.notifyDataSetChanged();
                }
            }
        });

        hlistview_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                String str = mga.getMonths()[position];
                // Continues if the month differs or the displayed year is not the chosen one.
                // Example: chosen 2014/03 while 2013 is shown, tap "03": the years differ, so
                // 2013/03 is loaded.
                if (!str.equals(mga.getChoiceMonth()) || !mga.getShownYear().equals(mga.getChoiceYear())) {
                    mga.setChoiceYear(yga.getChoiceYear());
                    mga.setChoiceMonth(str);
                    mga.notifyDataSetChanged();
                    if (str.equals(mga.getChoiceMonth())&& mga.getShownYear().equals(mga.getChoiceYear())) {
                        Log.i("haha", position + "-------"+ mga.getShownYear());
                        getProgramListforYearAndMonth(yga.getChoiceYear(), str);
                    }
                }
            }

        });

    }

    /**
     * A new task is created on each call and not stored in asynctask, so onDestroy does not cancel
     * it.
     */
    protected void getProgramListforYearAndMonth(final String year, final String month) {
		new ItktOtherAsyncTask<Void, Void, FirstProgramListVo>(true,"获取信息...") {

			@Override
			public FirstProgramListVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getProgramList(year, month);
			}

			@Override
			public void after(FirstProgramListVo result) {
				// A null result leaves the current program list in place.
				if (result != null) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.framelayout, ProgramFragment.newInstance(getApplicationContext(),result.getList()));
					transaction.commitAllowingStateLoss();
				}
			}

			@Override
			public void exception() {
				
			}
		}.execute();
	}

}
