/*
 * Wraps a title and a raw item list as a library ExpandableGroup of SubTitle.
 */
package com.calvedex.squad.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Title extends ExpandableGroup<SubTitle> {

    public Title(String title, List items) {
        super(title, items);
    }
}
