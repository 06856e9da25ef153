/*
 * A BaseComment with nothing added; serialVersionUID is fixed at 1 for its serialized form.
 */
package com.valrabex.bt.bean.community;

import com.valrabex.bt.bean.common.BaseComment;

/**
 * A comment on a post; its local target id is the post's id.
 */
public class Comments extends BaseComment {

    private static final long serialVersionUID = 1L;
}
