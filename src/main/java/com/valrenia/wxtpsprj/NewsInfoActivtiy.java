package com.valrenia.wxtpsprj;

import android.widget.TextView;

import butterknife.BindView;

import com.valrenia.wxtpsprj.base.BaseActivity;

public class NewsInfoActivtiy extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_news;
    }

    @Override
    protected String setBarTitle() {
        return "笑话详情";
    }

    @Override
    public void initCreat() {
        tv_title.setText(getIntent().getStringExtra("getContent"));
        tv_date.setText(getIntent().getStringExtra("getUpdatetime"));
    }
}
