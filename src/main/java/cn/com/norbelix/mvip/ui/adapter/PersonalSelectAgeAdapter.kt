/*
 * Lets the user pick one age from a RecyclerView list and marks the chosen row as selected. The
 * isSelect flag of each entity in mDataList sets the selected state of its tvAge view at bind
 * time. A tap clears every selected entity, marks the tapped one, rebinds the changed rows and
 * then tells the listener, so after a tap exactly one entry is selected.
 */
package cn.com.norbelix.mvip.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.entity.model.PersonalAgeEntity
import cn.com.norbelix.whitepiano.databinding.ItemPersonalSelectAgeBinding

import com.valrolor.librarybase.utils.ValidateUtil

class PersonalSelectAgeAdapter (context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context = context

    private var mClickListener: OnItemClickListener? = null

    private var mDataList:ArrayList<PersonalAgeEntity> = arrayListOf()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mClickListener = listener
    }

    fun refreshData(data: List<PersonalAgeEntity>) {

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

    fun refreshDataInserted(position: Int, bean: PersonalAgeEntity) {
        mDataList.add(position, bean)
        notifyItemInserted(position)
        // Rows from the inserted index on are rebound so that their click handlers use the new
        // positions.
        notifyItemRangeChanged(position, itemCount - position)
    }

    fun refreshDataRemoved(position: Int) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding: ItemPersonalSelectAgeBinding =
            ItemPersonalSelectAgeBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)

        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (ValidateUtil.isEmptyCollection(mDataList)) {
            return
        }
        val entity = mDataList[position]
        holder as ViewHolder

        holder.binding.tvAge.text = entity.age
        // isSelect is compared with true, so a null flag counts as not selected.
        holder.binding.tvAge.isSelected = (entity.isSelect == true)

        // For example, with row 0 selected and row 3 tapped, row 0 is cleared and rebound, then
        // row 3 is set and rebound; tapping the row that is already selected clears it and sets it
        // again, and the listener still fires.
        holder.binding.tvAge.setOnClickListener {

            //遍历重置
            mDataList.forEachIndexed { index, personalAgeEntity ->
                if (personalAgeEntity.isSelect == true){
                    personalAgeEntity.isSelect = false
                    refreshDataItem(index)

                }
            }

            entity.isSelect = true
            // position is the one captured when this row was bound, which is why the insert and
            // remove helpers rebind the rows after the change.
            refreshDataItem(position)

            if (mClickListener != null) {
                mClickListener!!.onItemClick(position,entity)
            }
        }
    }

    class ViewHolder(var view: View,var binding: ItemPersonalSelectAgeBinding):
        RecyclerView.ViewHolder(view)

    interface OnItemClickListener{
        fun onItemClick(position:Int,item: PersonalAgeEntity)
    }

}
