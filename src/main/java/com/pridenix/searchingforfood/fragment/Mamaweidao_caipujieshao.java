/*
 * Shows a recipe's method, ingredient list and steps by inflating its layout and copying three
 * strings from the fragment's arguments into three text views; the steps text is also trimmed
 * before its line breaks are restored.
 */
package com.pridenix.searchingforfood.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 妈妈味道 菜谱介绍fragment
 *
 */
public class Mamaweidao_caipujieshao extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mamaweidao_caipujieshao, container, false);
        TextView shiyongfangfa = (TextView) view.findViewById(R.id.shiyongfangfa);
        TextView shicaimingxi = (TextView) view.findViewById(R.id.shicaimingxi);
        TextView buzhou = (TextView) view.findViewById(R.id.buzhou);
        // The arguments must be set before the view is built, and "buzhou" must be present,
        // because that value is trimmed below with no null check.
        shiyongfangfa.setText(getArguments().getString("shiyongfangfa"));
        shicaimingxi.setText(getArguments().getString("shicaimingxi"));
        // 将字面的\n替换回换行符
        buzhou.setText(getArguments().getString("buzhou").trim().replace("\\n", "\n"));
        return view;

    }

}
