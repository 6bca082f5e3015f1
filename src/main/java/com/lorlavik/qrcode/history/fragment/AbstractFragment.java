/*
 * Base for the history list fragments. It inflates a layout that holds a rebound recycler view and
 * an empty view, and injects the database service. It then observes the LiveData that the subclass
 * supplies and wires an adapter whose click and long-click callbacks pass the tapped item to
 * HistoryItemMapper. Subclasses provide only a title and that LiveData. onCreateView and
 * onViewCreated are final, so subclasses cannot change the order of this setup.
 */
package com.lorlavik.qrcode.history.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.HistoryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;
import com.google.android.gms.common.annotation.KeepName;

import app.barcode.ResourceDrawableFragment;
import app.history.HistoryItemMapper;
import app.history.ResultCallbackAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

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
    public final HistoryAdapter adapter;

    public Function1 mISpeaker;

    /**
     * The adapter and its empty item list are built once per fragment instance, not per view, so
     * the same adapter is attached to every view that onViewCreated sets up.
     */
    public AbstractFragment() {
        HistoryAdapter adapter = new HistoryAdapter();
        adapter.items = new ArrayList<>();
        this.adapter = adapter;
    }

    /* ************************************************************************************************************** */

    public abstract String getTitle();

    public abstract LiveData<? extends List<?>> getLiveData();

    /* ************************************************************************************************************** */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own layout_ attributes are not resolved against the
        // container, and the view is returned unattached so the fragment manager can add it.
        return inflater.inflate(R.layout.b4, null,false);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // 确保拿到需要使用的服务实例
        ARouter.getInstance().inject(this);

        // Binding must come before the next step, because mReboundRecyclerView stays null until
        // ButterKnife assigns it from the inflated view.
        ButterKnife.bind(this, v);

        // 初始化控件
        mRecyclerView = mReboundRecyclerView.getRecyclerView();

        // 设置数据加载及观察
        LiveData<? extends List<?>> liveData = getLiveData();
        // Subclasses may return null; the list and the empty view are then never updated from
        // data.
        if (liveData != null) {
            // The observer is tied to the view lifecycle, so it stops with the view, and a
            // recreated view registers a fresh observer instead of stacking duplicates.
            // 切换显示及填充列表
            liveData.observe(getViewLifecycleOwner(), new ResultCallbackAdapter(DEFAULT_INDEX, new HistoryItemMapper(this, 0)));
        }

        // 配置历史记录Adapter回调
        adapter.listClickCallback = position -> new HistoryItemMapper(this, 1).handleItem(adapter.items.get(position));
        // Both callbacks read adapter.items when the tap happens, not when they are registered, so
        // they use whatever list is current at that moment. Each tap builds a new
        // HistoryItemMapper, with a different mode number for clicks and long clicks.
        adapter.listLongClickCallback = position -> new HistoryItemMapper(this, 2).handleItem(adapter.items.get(position));

        // LinearLayoutManager lays the list out vertically by default. The manager is set before
        // the adapter so the list can lay out as soon as it has items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

}
