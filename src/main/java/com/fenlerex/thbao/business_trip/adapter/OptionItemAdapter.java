/*
 * A RecyclerView adapter that flattens the departure and arrival ApplyOption lists into one list
 * of header rows and option rows, with a single choice across both groups. The constructor builds
 * groupData once, and getItemViewType picks the header or item layout for each entry. Tapping an
 * option toggles it, clears every other option, reports through selectOption1 when index is 1 and
 * through selectOption2 otherwise, and redraws the whole list.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.business_trip.bean.ApplyOption;
import com.fenlerex.thbao.business_trip.dialog.SelectOptionFragment;
import com.fenlerex.thbao.databinding.ItemApplyOptionBinding;
import com.fenlerex.thbao.databinding.ItemApplyOptionGroupBinding;

import java.util.ArrayList;
import java.util.List;

public class OptionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order is departure header, departure options, arrival header, arrival options.
     */
    private List<GroupItem> groupData;
    private SelectOptionFragment.OptionSelectCallBack selectCallBack;
    /**
     * 1 routes callbacks to selectOption1; any other value routes them to selectOption2.
     */
    private final int index;

    public OptionItemAdapter(ApplyOption goCityOptions, ApplyOption arriveCityOptions,
            SelectOptionFragment.OptionSelectCallBack selectCallBack, int index) {
        this.selectCallBack = selectCallBack;
        this.index = index;
        groupData = new ArrayList<>();
        createGroupData(goCityOptions, arriveCityOptions);
    }

    /**
     * A null goCityOptions leaves the list empty even when arrival options exist. Null group names
     * fall back to the default headers, and null options are skipped. Every option's select flag
     * is reset, so no earlier choice shows as selected.
     */
    private void createGroupData(ApplyOption goCityOptions, ApplyOption arriveCityOptions) {
        if (goCityOptions == null) {
            return;
        }

        String goGroupName = goCityOptions.getName() != null ? goCityOptions.getName() : "出发城市";
        groupData.add(new GroupItem(goGroupName));

        if (goCityOptions.getItems() != null) {
            for (ApplyOption.OptionItem optionItem : goCityOptions.getItems()) {
                if (optionItem != null) {
                    optionItem.setSelect(false);
                    groupData.add(new GroupItem(optionItem));
                }
            }
        }

        if (arriveCityOptions != null) {
            String arriveGroupName = arriveCityOptions.getName() != null ? arriveCityOptions.getName() : "到达城市";
            groupData.add(new GroupItem(arriveGroupName));

            if (arriveCityOptions.getItems() != null) {
                for (ApplyOption.OptionItem optionItem : arriveCityOptions.getItems()) {
                    if (optionItem != null) {
                        optionItem.setSelect(false);
                        groupData.add(new GroupItem(optionItem));
                    }
                }
            }
        }
    }

    /**
     * An out-of-range position or a null entry falls back to the item type.
     */
    @Override
    public int getItemViewType(int position) {
        if (groupData == null || position < 0 || position >= groupData.size()) {
            return GroupItem.TYPE_ITEM;
        }
        GroupItem groupItem = groupData.get(position);
        return groupItem != null ? groupItem.type : GroupItem.TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == GroupItem.TYPE_GROUP) {
            ItemApplyOptionGroupBinding binding = ItemApplyOptionGroupBinding.inflate(inflater, parent, false);
            return new GroupViewHolder(binding);
        } else {
            ItemApplyOptionBinding binding = ItemApplyOptionBinding.inflate(inflater, parent, false);
            return new ItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupItem groupItem = groupData.get(position);
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind(groupItem);
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(groupItem);
        }
    }

    @Override
    public int getItemCount() {
        return groupData != null ? groupData.size() : 0;
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        ItemApplyOptionGroupBinding binding;

        GroupViewHolder(ItemApplyOptionGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Header rows carry only the group name; their optionItem is null.
         */
        void bind(GroupItem groupItem) {
            binding.tvGroupName.setText(groupItem.groupName);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemApplyOptionBinding binding;

        ItemViewHolder(ItemApplyOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The icon's enabled state shows whether this option is selected.
         */
        void bind(GroupItem groupItem) {
            ApplyOption.OptionItem optionItem = groupItem.optionItem;
            binding.ivSelect.setEnabled(optionItem.isSelect());
            binding.tvText.setText(optionItem.getName());
            binding.llItemView.setOnClickListener(v -> {
                // Tapping the selected option clears it and reports null, so there is no choice at
                // all.
                if (optionItem.isSelect()) {
                    optionItem.setSelect(false);
                    if (selectCallBack != null) {
                        if (index == 1) {
                            selectCallBack.selectOption1(null);
                        } else {
                            selectCallBack.selectOption2(null);
                        }
                    }
                } else {
                    // For example, with A selected, tapping B sets B, clears A and every other
                    // option in both groups, and reports B.
                    optionItem.setSelect(true);
                    for (GroupItem item : groupData) {
                        // The type check comes first because header entries have a null
                        // optionItem.
                        if (item.type == GroupItem.TYPE_ITEM) {
                            if (item.optionItem != optionItem) {
                                item.optionItem.setSelect(false);
                            }
                        }
                    }
                    if (selectCallBack != null) {
                        if (index == 1) {
                            selectCallBack.selectOption1(optionItem);
                        } else {
                            selectCallBack.selectOption2(optionItem);
                        }
                    }
                }
                // A full refresh is needed because other rows' flags changed, not just this row's.
                notifyDataSetChanged();
            });
        }

    }

    /**
     * The type decides which field is set: headers use groupName and options use optionItem.
     */
    public static class GroupItem {
        public static final int TYPE_GROUP = 0;
        public static final int TYPE_ITEM = 1;

        public int type;
        public String groupName;
        public ApplyOption.OptionItem optionItem;

        public GroupItem(String groupName) {
            this.type = TYPE_GROUP;
            this.groupName = groupName;
        }

        public GroupItem(ApplyOption.OptionItem optionItem) {
            this.type = TYPE_ITEM;
            this.optionItem = optionItem;
        }
    }
}
