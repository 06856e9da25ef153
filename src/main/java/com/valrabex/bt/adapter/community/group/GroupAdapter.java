package com.valrabex.bt.adapter.community.group;

import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * Base of the group list adapters.
 */
public abstract class GroupAdapter<T extends GroupInfo> extends AdapterBase<T> {
}
