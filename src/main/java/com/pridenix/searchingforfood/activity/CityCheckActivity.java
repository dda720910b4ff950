/*
 * Lists the city names passed in the citystr extra in a grid, marking the city saved under
 * cityname. Tapping a city stores it in the static CityDataAdapter.beforecityname and in shared
 * preferences, then returns it in the result intent and closes the screen.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;

public class CityCheckActivity extends AbstractActivity {

	private GridView gridView1;
	private String[] citys;
	private CityDataAdapter adapter;
	private String cityname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("城市选择");
		setContentView(R.layout.citycheck_view);
		templateButtonRight.setVisibility(View.GONE);

		citys = getIntent().getStringArrayExtra("citystr");
		cityname = SharedPreferenceUtil.getString(this, "cityname");
		gridView1 = (GridView) findViewById(R.id.gridView1);
		adapter = new CityDataAdapter(this, citys, cityname);
		gridView1.setAdapter(adapter);

		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 之前的选择城市
				CityDataAdapter.beforecityname = citys[position];

				adapter.notifyDataSetChanged();

				SharedPreferenceUtil.saveString(CityCheckActivity.this,
						"cityname", citys[position]);
				Intent intent = new Intent();
				intent.putExtra("cityname", citys[position]);
				// The result code is YouHuiHuodongActivity.REQUESTCODE, so the caller matches on
				// that value in onActivityResult.
				setResult(YouHuiHuodongActivity.REQUESTCODE, intent);
				CityCheckActivity.this.finish();

			}
		});

	}

}
