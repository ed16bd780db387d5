/*
 * Backs a RecyclerView of ExpandContentInfo rows, each an ItemExpandLinkBinding showing the item
 * name and one status image. Rows live in mDataList, and the refresh methods pair each list edit
 * with the matching notify call so that onBindViewHolder runs again. Rows whose
 * video_info.is_enable is not 1 show a lock and ignore taps. Enabled rows show a filled or empty
 * star from is_learn and pass taps to the listener set through setOnItemClickListener.
 */
package cn.com.norbelix.mvip.ui.expand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.norbelix.mvip.entity.response.ExpandContentInfo
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.ItemExpandLinkBinding
import com.valrolor.librarybase.utils.ValidateUtil

class ExpandHomeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext : Context
    private var mDataList : ArrayList<ExpandContentInfo>
    private var mClickListener : ExpandHomeAdapter.OnItemClickListener? = null

    init {
        mContext = context
        mDataList = ArrayList<ExpandContentInfo>()
    }

    open fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mClickListener = listener
    }

    /**
     * When ValidateUtil.isEmptyCollection reports data as empty the call returns early, so the
     * previous rows stay on screen instead of being cleared.
     */
    open fun refreshData(data: List<ExpandContentInfo>) {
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
        // Later rows shift down and their click lambdas hold their old position, so they are
        // rebound; with 6 items after inserting at 2, 6 - 2 = 4 rows (positions 2 to 5) refresh.
        this.notifyItemRangeChanged(position, this.itemCount - position)
    }

    open fun refreshDataRemoved(position: Int) {
        this.mDataList.removeAt(position)
        this.notifyItemRemoved(position)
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

        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        val viewHolder: ViewHolder = holder as ViewHolder

        viewHolder.binding.apply {
            tvName.text = item.name

            // Stays false when video_info or is_enable is null or is_enable is anything but 1, so
            // such rows fall to the lock branch.
            var isEnable: Boolean = false
            item.video_info?.apply {
                if (this.is_enable != null) {
                    if (this.is_enable == 1) {
                        isEnable = true
                    }
                }
            }

            if (isEnable) {
                if (item.is_learn == true) {
                    ivBg.setImageResource(R.mipmap.ic_expand_link_star)
                } else {
                    ivBg.setImageResource(R.mipmap.ic_expand_link_star_null)
                }
                ivBg.setOnClickListener {
                    mClickListener?.onItemClick(position, item)
                }
            } else {
                ivBg.setImageResource(R.mipmap.ic_expand_link_lock)
                // Drops any listener a recycled view still holds from an enabled row, so locked
                // rows do nothing on tap.
                ivBg.setOnClickListener(null)
            }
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
