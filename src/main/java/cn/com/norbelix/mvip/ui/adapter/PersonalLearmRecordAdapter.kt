/*
 * Lists purchased course entries in a RecyclerView, showing each entry's goods_title and
 * goods_packages_name, and reports taps on the item background. All data lives in mDataList:
 * refreshData replaces it, while the insert and remove helpers change single rows and rebind the
 * rows after them. The tapped position and item reach the listener only if one has been set.
 */
package cn.com.norbelix.mvip.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.entity.response.CoursePurchaseInfo
import cn.com.norbelix.whitepiano.databinding.ItemPersonalLearmRecordBinding

import com.valrolor.librarybase.utils.ValidateUtil

class PersonalLearmRecordAdapter (context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context = context

    private var mClickListener: OnItemClickListener? = null

    private var mDataList:ArrayList<CoursePurchaseInfo> = arrayListOf()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mClickListener = listener
    }

    fun refreshData(data: List<CoursePurchaseInfo>) {

        // Returning here keeps the previous rows when the new list is empty, so this method cannot
        // clear the list.
        if (ValidateUtil.isEmptyCollection(data)) {
            return
        }

        mDataList.clear()
        mDataList.addAll(data)

        notifyDataSetChanged()

    }

    fun refreshDataItem(position: Int) {
        notifyItemChanged(position)
    }

    fun refreshDataInserted(position: Int, bean: CoursePurchaseInfo) {
        mDataList.add(position, bean)
        notifyItemInserted(position)
        // Each click handler captured its position at bind time, so the rows from position to the
        // end are rebound to pick up their shifted index.
        notifyItemRangeChanged(position, itemCount - position)
    }

    fun refreshDataRemoved(position: Int) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding: ItemPersonalLearmRecordBinding =
            ItemPersonalLearmRecordBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)

        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Guards the list access below; when data is present, RecyclerView only asks for positions
        // below getItemCount, which is the size of mDataList.
        if (ValidateUtil.isEmptyCollection(mDataList)) {
            return
        }
        val info = mDataList[position]
        holder as ViewHolder

        holder.binding.tvTitle.text = info.goods_title
        holder.binding.tvTime.text = info.goods_packages_name

        holder.binding.ivBg.setOnClickListener {
            if (mClickListener != null) {
                mClickListener!!.onItemClick(position,info)
            }
        }
    }

    class ViewHolder(var view: View,var binding: ItemPersonalLearmRecordBinding):
        RecyclerView.ViewHolder(view)

    interface OnItemClickListener{
        fun onItemClick(position:Int,item: CoursePurchaseInfo)
    }

}
