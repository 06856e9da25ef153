/*
 * Supplies liked products to a two-column list in which each adapter row holds two products, so
 * getCount reports rows rather than items. PersonalLikeRowHolder reads editMode to decide whether
 * to show the selection toggles. removeProduct drops the product that matches a change event's id
 * and refreshes the list.
 */
package com.valrabex.bt.adapter.interest;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.AdapterViewHolder;
import com.androidex.util.CollectionUtil;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.manager.product.ProductChangeEvent;

import java.util.List;

public class PersonalLikeAdapter extends AdapterBase<PersonalLikeProduct> implements AppConstants
{
    // 当前是否为编辑模式
    boolean editMode = false;

    @Override
    protected AdapterViewHolder createViewHolder(int viewType)
    {
        return new PersonalLikeRowHolder(this);
    }

    public void removeProduct(ProductChangeEvent event)
    {
        // A null event or an empty list leaves the data unchanged and skips the refresh.
        if (null == event)
        {
            return;
        }
        List<PersonalLikeProduct> productList = getData();
        if (CollectionUtil.isEmpty(productList))
        {
            return;
        }
        boolean findIt = false;
        for (int i = 0; i < productList.size(); i++)
        {
            PersonalLikeProduct product = productList.get(i);
            // Only the first product whose object_id equals the event id is removed. The loop
            // stops right after the removal, so the shifted indices are never visited.
            if (event.getId().equals(product.getObject_id()))
            {
                productList.remove(product);
                findIt = true;
                break;
            }
        }
        // notifyDataSetChanged runs only when something was removed.
        if (findIt)
        {
            notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean editing)
    {
        this.editMode = editing;
    }

    @Override
    public int getCount()
    {
        // 一行显示2个元素，
        int count = super.getCount();
        // 奇数时向上取整
        count = (count + 1) / 2;
        // Rounds up: 5 products give (5 + 1) / 2 = 3 rows, the last with only a left item. 4
        // products give 2 rows and 0 give 0.
        return count;
    }

}
