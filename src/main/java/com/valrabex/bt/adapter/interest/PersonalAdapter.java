/*
 * Supplies UserInfo items to a list and creates a PersonalUserHolder tied to this adapter for each
 * new row view.
 */
package com.valrabex.bt.adapter.interest;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.AdapterViewHolder;
import com.valrabex.bt.bean.pesonal.UserInfo;

public class PersonalAdapter extends AdapterBase<UserInfo> {

	@Override
	protected AdapterViewHolder createViewHolder(int type) {
		return new PersonalUserHolder(this);
	}

}
