/*
 * Lists the receiver bank cards from an order detail object passed in the intent and returns the
 * index of the tapped card. The current bank id goes to the adapter together with the list;
 * tapping a row sets result code 300 with the position and closes the screen.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.BankCardListAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */
public class ChooseBankCardActivity extends BaseActivity {

    public static final String EXTRA_BANK_ID = "bank_id";
    /**
     * This key carries a whole OrderDetailBean.Data object, not a list; the cards are read from
     * it.
     */
    public static final String EXTRA_CARD_LIST = "card_list";
    public static final String EXTRA_POSITION = "position";
    TextView tvDes;
    TextView tvTitle;
    RecyclerView mRecyclerView;
    BankCardListAdapter adapter;
    /**
     * Starts empty, so the adapter still gets a list when the extra is absent.
     */
    List<OrderDetailBean.Data.ReceiverBankCard> receiverBankCards = new ArrayList<>();
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_compamy_layout);
        initViews();
    }

    private void initViews() {
        tvDes.setText("运单详情");
        tvTitle.setText("选择银行卡");
        bankId = getIntent().getStringExtra(EXTRA_BANK_ID);
        OrderDetailBean.Data data = (OrderDetailBean.Data) getIntent().getSerializableExtra(EXTRA_CARD_LIST);
        if (data != null) {
            receiverBankCards = data.getReceiverBankCard();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Reuses the company-item layout; bankId is passed on to the adapter.
        adapter = new BankCardListAdapter(R.layout.item_choose_company_layout, receiverBankCards, this, bankId);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Only the row index is returned, so it has meaning only against the same card
                // list that was passed in.
                intent.putExtra(EXTRA_POSITION, position);
                setResult(300, intent);
                finish();

            }
        });
    }

    /**
     * Only the back area is wired here; it closes the screen without setting a result.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
