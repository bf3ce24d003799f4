/*
 * Abstract subtype of AbsPersonListActivity that adds no members of its own.
 */
package com.dorvolio.enssilibrary.widget.activity;

import com.dorvolio.enssilibrary.model.AbsModel;

public abstract class AbsPersonListActivityInPluginProject<T extends AbsModel> extends AbsPersonListActivity<T> {
}
