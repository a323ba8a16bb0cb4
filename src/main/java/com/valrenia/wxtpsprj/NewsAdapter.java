package com.valrenia.wxtpsprj;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrenia.wxtpsprj.http.JokeList;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<JokeList> {

    public NewsAdapter(List<JokeList> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JokeList item) {
        helper.setText(R.id.tv_title, item.getContent())
                .setText(R.id.tv_date, item.getUpdatetime());
    }
}
