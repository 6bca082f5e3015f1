package com.lorlavik.qrcode.history.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SelectionState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;
import com.google.android.gms.common.annotation.KeepName;

import app.barcode.ResourceDrawableFragment;

import java.util.ArrayList;
import java.util.List;

import listeners.PageListener;

@SuppressLint("NonConstantResourceId")
@KeepName
public abstract class AbstractFragment extends ResourceDrawableFragment {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.jq)
    public ReboundRecyclerView mReboundRecyclerView;
    @BindView(R.id.ex)
    public View mEmptyView;

    // 使用本地数据库录入数据
    public DBService dbService;

    public RecyclerView mRecyclerView;

    // 列表适配器
    public final SelectionState mAdapter;

    public PageListener mISpeaker;

    /**
     * Starts the adapter with an empty, non-null item list, so it has something to count before
     * any data arrives.
     */
    public AbstractFragment() {
        SelectionState adapter = new SelectionState();
        adapter.items = new ArrayList<>();
        mAdapter = adapter;
    }

    /* ************************************************************************************************************** */

    public abstract String getTitle();

    public abstract LiveData<? extends List<?>> getLiveData();

    /* ************************************************************************************************************** */

    @Override
    public final View onCreateView2(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.b4, null,false);
    }

    @Override
    public final void onViewCreated(View v) {
        // 确保拿到需要使用的服务实例
        ARouter.getInstance().inject(this);

        ButterKnife.a(v, this);

        // 初始化控件
        mRecyclerView = mReboundRecyclerView.getRecyclerView();

        // 设置数据加载及观察
        LiveData<? extends List<?>> liveData = getLiveData();
        // Subclasses may return null; the empty view and the title are then never updated from
        // data.
        if (liveData != null) {
            // The observer is tied to the view lifecycle, so it stops with the view, and a
            // recreated view registers a fresh observer instead of stacking duplicates.
            liveData.observe(getViewLifecycleOwner(), aggregateItems -> {
                // 切换显示及关于标题
                mEmptyView.setVisibility(aggregateItems.isEmpty() ? View.VISIBLE
                        : View.GONE);
                // The title is read again on every emission, not only once at setup.
                setTitle(getTitle());
            });
        }

        // 配置历史记录Adapter回调
        mAdapter.listClickCallback = position -> {
        };
        mAdapter.listLongClickCallback = position -> {
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

}
