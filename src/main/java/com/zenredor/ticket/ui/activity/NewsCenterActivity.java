/*
 * Shows a message-center list built entirely in initWidget. Three identical local entries under
 * the key "content" are handed to NewsCenterAdapter, and the EmptyRecyclerView is given llEmpty as
 * its empty view. initData, onReload and onResult do nothing, so nothing is fetched from
 * elsewhere, and the back button finishes the activity.
 */
package com.zenredor.ticket.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.NewsCenterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCenterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_news)
    EmptyRecyclerView recyclerNews;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private List<Map<String, Object>> newsList;
    private NewsCenterAdapter newsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_center;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("消息中心");
        recyclerNews.setLayoutManager(new LinearLayoutManager(this));
        // llEmpty is registered as the list's empty view before the adapter is attached.
        recyclerNews.setEmptyView(llEmpty);
        newsList = new ArrayList<>();
        // Builds three separate HashMaps, each with the same long text under "content", which is
        // the key the adapter is given.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "分销模式就是一种销售模式。在西方经济学中，分销的含义是建立销售渠道的意思，即产品通过一定渠道销售给消费者。亦即分销是产品由生产地点向销售地点运动的过程，产品必须通过某一种分销方式才能到达消费者…分销模式就是一种销售模式。在西方经济学中，分销的含义是建立销售渠道的意思，即产品通过一定渠道销售给消费者。亦即分销是产品由生产地点向销售地点运动的过程，产品必须通过某一种分销方式才能到达消费者…");
            newsList.add(map);
        }
        newsAdapter = new NewsCenterAdapter();
        newsAdapter.setData(newsList);
        recyclerNews.setAdapter(newsAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object obj) {

    }

    /**
     * Only tv_back is bound; the click closes this screen.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
