/*
 * Shows the entries of an OtherBarcodeAdapter in a vertically scrolling ReboundRecyclerView under
 * a toolbar. Taps on items go to a HistoryListener with mode 2.
 */
package com.lorlavik.qrcode.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contacts.GenericActionListener;

import adapters.OtherBarcodeAdapter;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.smart.qrcode.R;
import com.google.android.gms.common.annotation.KeepName;

import flow.HistoryListener;

@KeepName
@SuppressLint("NonConstantResourceId")
public final class OtherBarcodeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.rebound_recycler_view)
    public ReboundRecyclerView mReboundRecyclerView;
    /**
     * Created during field initialization with the activity as its argument; its click listener is
     * attached only in onCreate.
     */
    public final OtherBarcodeAdapter mAdapter = new OtherBarcodeAdapter(this);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_barcode);
        // Binding must run before the recycler view is used below; otherwise mReboundRecyclerView
        // is still null.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Action code 1 tells the shared GenericActionListener which action to run for this
        // toolbar.
        toolbar.setNavigationOnClickListener(new GenericActionListener(this, 1));
        setTranslucentStatusBar(toolbar);

        this.mReboundRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        this.mReboundRecyclerView.getRecyclerView().setAdapter(this.mAdapter);
        this.mAdapter.itemClickListener = new HistoryListener(this, 2);
    }
}
