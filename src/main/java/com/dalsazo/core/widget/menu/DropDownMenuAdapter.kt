/*
 * Binds strings to drop-down menu rows and shows the check icon only on the row whose layout
 * position equals the stored selection.
 */
package com.dalsazo.core.widget.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalsazo.core.R

class DropDownMenuAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.drop_down_menu_item, data?.toMutableList()) {

    private var mCurrentSelectedItem = 0
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content_item, item)
        holder.setVisible(R.id.iv_check_icon, mCurrentSelectedItem == holder.layoutPosition)
    }

    /**
     * A full refresh is needed so the row that was checked before also hides its icon.
     */
    fun setCheckItem(position: Int) {
        mCurrentSelectedItem = position
        notifyDataSetChanged()
    }
}
