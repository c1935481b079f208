/*
 * Reads the cached posts for the model's current tab and filter from the post DAO and wraps them
 * into list packs, as a ResultProcessor step.
 */
package com.zaldarel.lita.module.mainpage;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.ResultProcessor;
import com.zaldarel.lita.util.PostListMapper;

import java.util.List;

/**
 * 后台加载数据
 */

class ChoiceModelDataLoader implements ResultProcessor {

    final private LTChoiceModel model;

    public ChoiceModelDataLoader(LTChoiceModel choiceModel) {
        model = choiceModel;
    }

    @Override
    public Object process(Object nullObj) {
        return buildItems(nullObj);
    }

    /**
     * 组装数据
     *
     * @param nullObj 传递过来的参数为null
     * @return 包装后的列表数据
     */
    public List<MultipleListPackClass<?>> buildItems(Object nullObj) {
        // A failed query is only printed; data then stays null, and that null is what goes to the
        // mapper.
        List<PostItem> data = null;

        try {
            data = model.mDaoManager.getPostFlowDao().queryPosts(model.mTabType, model.mFilterType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return PostListMapper.toPostPackList(data);
    }

}
