// Stand-in for the DBFlow 3.1 library (com.raizlabs.android.dbflow); it is not the real library.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Base of the stored models: saves, inserts, updates and deletes itself through its table's ModelAdapter.
 * Holds no instance fields, so Gson sees only the model's own fields.
 */
public abstract class BaseModel implements Model
{

  /**
   * The kind of change a model notification reports.
   */
  public enum Action
  {
    SAVE,
    INSERT,
    UPDATE,
    DELETE,
    CHANGE
  }

  @SuppressWarnings("unchecked")
  private ModelAdapter<BaseModel> adapter()
  {
    return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
  }

  public void save()
  {
    adapter().save(this);
  }

  public void save(DatabaseWrapper wrapper)
  {
    adapter().save(this, wrapper);
  }

  public void delete()
  {
    adapter().delete(this);
  }

  public void delete(DatabaseWrapper wrapper)
  {
    adapter().delete(this, wrapper);
  }

  public void update()
  {
    adapter().update(this);
  }

  public void update(DatabaseWrapper wrapper)
  {
    adapter().update(this, wrapper);
  }

  public void insert()
  {
    adapter().insert(this);
  }

  public void insert(DatabaseWrapper wrapper)
  {
    adapter().insert(this, wrapper);
  }
}
