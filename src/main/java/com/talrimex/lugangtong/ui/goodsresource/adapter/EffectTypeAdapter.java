/*
 * Lists EffectTypeBean.Data options by their item value and puts a check icon on the one option
 * whose item code equals the code passed to the constructor.
 */
package com.talrimex.lugangtong.ui.goodsresource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.EffectTypeBean;

import java.util.List;

public class EffectTypeAdapter extends BaseQuickAdapter<EffectTypeBean.Data, BaseViewHolder> {

    /**
     * Code of the option to mark. If it is null, no row shows the check icon.
     */
    String selectedCode;

    public EffectTypeAdapter(int layoutResId, List<EffectTypeBean.Data> data, String code) {
        super(layoutResId, data);
        selectedCode = code;
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectTypeBean.Data item) {
        helper.setText(R.id.tv_name, item.getItemValue());

        // setGone(id, true) shows the view and setGone(id, false) hides it as GONE. With
        // selectedCode "A", only the row whose item code is "A" shows the check. A null on either
        // side hides the icon instead of throwing.
        if (selectedCode == null || item.getItemCode() == null || !selectedCode.equals(item.getItemCode())) {
            helper.setGone(R.id.iv_effect_check_status, false);
        } else {
            helper.setGone(R.id.iv_effect_check_status, true);
        }

    }
}
