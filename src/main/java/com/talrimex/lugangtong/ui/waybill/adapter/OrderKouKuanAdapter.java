/*
 * Binds editable deduction rows, each with an explanation field and an amount field. On every bind
 * the old text watchers, kept as view tags, are removed before the fields are filled, so filling a
 * field does not fire a watcher left over from another row. New watchers then write edits back
 * into the public items list at the row's position. The amount watcher also limits the decimals,
 * range and leading zeros, and reports edits typed into a focused field to the host. The Context
 * passed in must implement ItemEditGetInfoListener, and items must have an entry for every bound
 * position.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.utils.CompareDoubleUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderKouKuanAdapter extends BaseQuickAdapter<KouKuanBean, BaseViewHolder> {
    /**
     * Written to by the watchers and indexed by adapter position; it is separate from the
     * adapter's data list, so the two must keep the same order.
     */
    public List<KouKuanBean> items = new ArrayList<>();

    /**
     * Shared by every row; it holds the text the field had just before the change that is now
     * being handled.
     */
    private String lastText = "";
    private static final String ZERO = "0";
    private static final String DOT = ".";
    private ItemEditGetInfoListener listener;

    public OrderKouKuanAdapter(int layoutResId, List<KouKuanBean> data, Context context) {
        super(layoutResId, data);
        // A context that does not implement the interface makes this cast throw at construction.
        listener = (ItemEditGetInfoListener) context;
    }

    @Override
    protected void convert(BaseViewHolder holder, KouKuanBean item) {
        holder.addOnClickListener(R.id.iv_del_item);
        holder.addOnClickListener(R.id.et_koukuanjine);
        EditText et_money = (EditText) holder.getView(R.id.et_koukuanjine);
        final EditText et_explain = (EditText) holder.getView(R.id.et_koukuanxiang);
        // Removing before setText matters: otherwise the previous watcher would fire on the
        // programmatic text and write it into another row's item.
        removeOldWatcher(et_money, R.id.et_koukuanjine);
        removeOldWatcher(et_explain, R.id.et_koukuanxiang);
        holder.setText(R.id.et_koukuanxiang, TextFormatUtils.formatText(item.getExplain()));
        holder.setText(R.id.et_koukuanjine, TextFormatUtils.formatNumber(null, item.getMoney(),true));
        //对于需要对输入框限制的,可以设置内容改变的监听器
        bindMoneyWatcher(et_money, 2, holder.getPosition());



        TextWatcher explainWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the position when the text changes, unlike the amount watcher, which uses
                // the position from bind time.
                items.get(holder.getPosition()).setExplain(et_explain.getText().toString().trim());
            }
        };
        et_explain.addTextChangedListener(explainWatcher);
        et_explain.setTag(R.id.et_koukuanxiang, explainWatcher);
    }

    private void bindMoneyWatcher(EditText editTxt, final int digit, final int position) {
        final EditText editText = editTxt;

        //监听金额输入变化
        TextWatcher moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = editText.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

                //对涉及到业务的输入内容，做限制。注意，限制时需要改变EditText中的文字时，可能触发addTextChangedListener，
                //在addTextChangedListener中又修改了EditText，这样可能会造成死循环，所以需要在afterTextChanged方法中每次都
                //先移除这个监听器，方法结束时再重新加上监听器。
                try {
                    String content = s.toString();
                    editText.removeTextChangedListener(this);
                    //处理小数位
                    if (content.contains(DOT) && content.length() - 1 - content.indexOf(DOT) > digit) {
                        content = content.substring(0, content.indexOf(DOT) + digit + 1);
                        s.replace(0, s.length(), content.trim());
                        ToastUtil.show("金额只能输入到小数点后2位");
                    }

                    //处理输入范围
                    if (!CompareDoubleUtils.isWithinTwoDecimalRange(content)) {
                        content = lastText;
                        s.replace(0, s.length(), content.trim());
                        ToastUtil.show("金额输入范围为0.00-99999.99");
                    }

                    //处理第一位是.的情况
                    if (content.trim().equals(DOT)) {
                        content = ZERO + content;
                        s.replace(0, s.length(), content.trim());
                    }

                    //处理第一位为0的情况
                    if (content.startsWith(ZERO) && content.trim().length() > 1) {
                        if (!content.substring(1, 2).equals(DOT)) {
                            content = ZERO;
                            s.replace(0, s.length(), ZERO);
                        }
                    }

                    //最后要把监听器重新设置回来
                    editText.addTextChangedListener(this);
                    //将输入框的值设置到items中保存
                    items.get(position).setMoney(editText.getText().toString().trim());

                    //判断当前输入框是否获取了焦点，如果获取了焦点，说明是手动点击的输入框，此时需要回调
                    if (editText.isFocused()) {
                        //将位置及输入的值回调给activity
                        listener.onItemEdited(position, content.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        // Stored under the field's id so removeOldWatcher can find and detach it on the next bind.
        editText.addTextChangedListener(moneyWatcher);
        editText.setTag(R.id.et_koukuanjine, moneyWatcher);
    }

    /**
     * Does nothing when no watcher was stored under the key, as on a row's first bind.
     */
    private void removeOldWatcher(EditText editText, int key) {
        Object oldWatcher = editText.getTag(key);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
    }

    /**
     * Implemented by the host Context and called only for amount edits made while the field has
     * focus.
     */
    public interface ItemEditGetInfoListener {
        void onItemEdited(int position, String content);
    }
}
