/*
 * Empty serializable model subclass that gives the posting screen its LTModel type.
 */
package com.zaldarel.lita.module.posting;

import com.zaldarel.lita.module.LTModel;

public class LTPostingModel extends LTModel {
	private static final long serialVersionUID = 1L;

}
