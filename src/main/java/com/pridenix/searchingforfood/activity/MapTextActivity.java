/*
 * Shows a route as plain text. The "flag" Intent extra picks which route data to read from static
 * FlyApplication fields: 1 gives transit, 2 driving and 3 walking.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

public class MapTextActivity extends AbstractActivity{
	private TextView text10,text11;
	private String str="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.maptext_view, null);
		setContentView(view);
		int flag=-1;
		// A missing extra leaves -1, which matches no branch, so the text stays empty.
		flag=getIntent().getIntExtra("flag", flag);
		templateButtonRight.setVisibility(View.GONE);
		text10=(TextView) findViewById(R.id.text10);
		text11=(TextView) findViewById(R.id.text11);
		if (flag==1) {
			text10.setText("公交路线");
			str=FlyApplication.transitRoutePlan.getRoute(0).getTip()+"\n"+FlyApplication.transitRoutePlan.getLine(0).getTip()+"\n"+FlyApplication.transitRoutePlan.getRoute(1).getTip();
		}
		if(flag==2){
			text10.setText("驾车路线");
			for (int i = 0; i < FlyApplication.route.getNumSteps(); i++) {
				// Each "null" substring is removed from every step, and each step ends with a
				// newline.
				String step=FlyApplication.route.getStep(i).getContent().replaceAll("null", "");
				str+=step+"\n";
			}
		}
		if(flag==3){
			text10.setText("步行路线");
			for (int i = 0; i < FlyApplication.route.getNumSteps(); i++) {
				String step=FlyApplication.route.getStep(i).getContent().replaceAll("null", "");
				str+=step+"\n";
			}
		}
		text11.setText(str);
	}
	
}
