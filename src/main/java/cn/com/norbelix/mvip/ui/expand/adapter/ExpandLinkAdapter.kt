/*
 * Backs a RecyclerView of ExpandContentInfo cards, each an ItemExpandLinkBinding with a network
 * picture, a fixed background, three star images and the item name. Rows live in mDataList, and
 * the refresh methods pair each list edit with the matching notify call so RecyclerView rebinds
 * the affected positions. Every card passes taps on clContent to the listener set through
 * setOnItemClickListener, with no enable check.
 */
package cn.com.norbelix.mvip.ui.expand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.norbelix.mvip.entity.response.ExpandContentInfo
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.ItemExpandLinkBinding
import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil

/**
 * 扩展课程的子item适配器
 */
class ExpandLinkAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext : Context
    private var mDataList : ArrayList<ExpandContentInfo>
    private var mClickListener : ExpandLinkAdapter.OnItemClickListener? = null

    init {
        mContext = context
        mDataList = ArrayList<ExpandContentInfo>()
    }

    open fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mClickListener = listener
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it change getItemCount and
     * binding but send no notify call.
     */
    open fun getData(): ArrayList<ExpandContentInfo> {
        return this.mDataList
    }

    open fun refreshData(data: List<ExpandContentInfo>) {
        // An empty input leaves the current rows in place rather than clearing them.
        if (ValidateUtil.isEmptyCollection(data)) return
        mDataList.clear()
        mDataList.addAll(data)
        this.notifyDataSetChanged()
    }

    open fun refreshDataItem(position: Int) {
        this.notifyItemChanged(position)
    }

    open fun refreshDataInserted(position: Int, bean: ExpandContentInfo) {
        this.mDataList.add(position, bean)
        this.notifyItemInserted(position)
        this.notifyItemRangeChanged(position, this.itemCount - position)
    }

    open fun refreshDataRemoved(position: Int) {
        this.mDataList.removeAt(position)
        this.notifyItemRemoved(position)
        // After a removal the later rows move up one place; removing at 1 from 5 items leaves 4
        // and rebinds 4 - 1 = 3 rows (positions 1 to 3), so their captured click positions match
        // again.
        this.notifyItemRangeChanged(position, this.itemCount - position)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemExpandLinkBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (ValidateUtil.isEmptyCollection(mDataList)) return
        var item: ExpandContentInfo = mDataList[position]

        val viewHolder: ViewHolder = holder as ViewHolder

        viewHolder.binding.apply {
            val pictureUrl = item.picture_url
            if (pictureUrl != null && pictureUrl.length > 0) {
                GlideUtils.loadImageNetworkBasic(mContext, pictureUrl, ivPicture)
            } else {
                // Resource 0 clears whatever picture a recycled view still shows, so an item
                // without picture_url does not display another item's image.
                ivPicture.setImageResource(0)
            }

            ivBg.setImageResource(R.mipmap.ic_expand_link_bg)

            // is_learn is nullable: only true gives the filled stars, while false and null both
            // give the empty set.
            if (item.is_learn == true) {
                ivStar1.setImageResource(R.mipmap.ic_expand_link_star_1)
                ivStar2.setImageResource(R.mipmap.ic_expand_link_star_2)
                ivStar3.setImageResource(R.mipmap.ic_expand_link_star_3)
            } else {
                ivStar1.setImageResource(R.mipmap.ic_expand_link_star_1_null)
                ivStar2.setImageResource(R.mipmap.ic_expand_link_star_2_null)
                ivStar3.setImageResource(R.mipmap.ic_expand_link_star_3_null)
            }

            clContent.apply {
                // Runs on every bind, so a reused view has ViewUtil.addClickScale applied to the
                // same clContent again each time.
                ViewUtil.addClickScale(this)
                setOnClickListener {
                    // position is fixed at bind time; the range notifications in the insert and
                    // remove methods rebind later rows so it keeps matching mDataList.
                    mClickListener?.onItemClick(position, item)
                }
            }

            tvName.text = item.name
        }
    }


    class ViewHolder(
        var view: View, var binding: ItemExpandLinkBinding
    ) :
        RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: ExpandContentInfo)
    }

}
