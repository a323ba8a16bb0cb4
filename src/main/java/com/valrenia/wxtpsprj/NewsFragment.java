package com.valrenia.wxtpsprj;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrenia.wxtpsprj.base.BaseFragment;
import com.valrenia.wxtpsprj.http.HttpRequest;
import com.valrenia.wxtpsprj.http.Joke;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclierView)
    RecyclerView recyclierView;
    NewsAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initCreat(View view) {
        initRefresh();
        HttpRequest.httpJoke(ct, handler, 1);
    }

    private void initRefresh() {
        setSwipeRefresh(refresh);
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HttpRequest.httpJoke(ct, handler, 1);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://笑话列表返回
                    refresh.setRefreshing(false);
                    final Joke bean = (Joke) msg.obj;
                    if (bean.getResult() != null) {
                        adapter = new NewsAdapter(bean.getResult().getData());
                        recyclierView.setLayoutManager(new LinearLayoutManager(ct, LinearLayoutManager.VERTICAL, false));
                        recyclierView.setAdapter(adapter);
                        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                startActivity(new Intent(ct, NewsInfoActivtiy.class)
                                        .putExtra("getContent", bean.getResult().getData().get(position).getContent())
                                        .putExtra("getUpdatetime", bean.getResult().getData().get(position).getUpdatetime()));
                            }
                        });
                    }
                    break;
            }
        }
    };
}
