/*
 * Registers every table adapter with DBFlow and reports the database name and version that DBFlow
 * uses to open it.
 */
package com.dorrator.data.db;

import com.dorrator.data.model.Config_Adapter;
import com.dorrator.data.model.EventLogSegment_Adapter;
import com.dorrator.data.model.EventLog_Adapter;
import com.dorrator.data.model.Favorite_Adapter;
import com.dorrator.data.model.Image_Adapter;
import com.dorrator.data.model.MediaInstance_Adapter;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Media_Adapter;
import com.dorrator.data.model.Media_Container;
import com.dorrator.data.model.Offline_Adapter;
import com.dorrator.data.model.ProductImages_Adapter;
import com.dorrator.data.model.Product_Adapter;
import com.dorrator.data.model.RecentlyViewed_Adapter;
import com.dorrator.data.model.UserLogo_Adapter;
import com.dorrator.data.model.User_Adapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's database: its name, version and the 13 tables with their adapters. Set up with
 * {@code FlowManager.init(context, IVDatabase::new)}.
 */
public class IVDatabase extends DatabaseDefinition
{
  public static final String NAME = "IVDatabase";
  /**
   * DBFlow compares this number with the version stored on the device, so changing a table's
   * layout needs a higher value here.
   */
  public static final int VERSION = 1;

  public IVDatabase(DatabaseHolder holder)
  {
    // The Date converter goes into the shared holder before any adapter is built, so every table
    // can store Date fields through it.
    holder.putTypeConverter(Date.class, new DateConverter());
    // Each adapter is added once and knows its own table, so a model class without an entry here
    // cannot be saved or queried.
    addModelAdapter(new Config_Adapter(holder, this));
    addModelAdapter(new EventLog_Adapter(holder, this));
    addModelAdapter(new EventLogSegment_Adapter(holder, this));
    addModelAdapter(new Favorite_Adapter(holder, this));
    addModelAdapter(new Image_Adapter(holder, this));
    addModelAdapter(new Media_Adapter(holder, this));
    addModelAdapter(new MediaInstance_Adapter(holder, this));
    addModelAdapter(new Offline_Adapter(holder, this));
    addModelAdapter(new Product_Adapter(holder, this));
    addModelAdapter(new ProductImages_Adapter(holder, this));
    addModelAdapter(new RecentlyViewed_Adapter(holder, this));
    addModelAdapter(new User_Adapter(holder, this));
    addModelAdapter(new UserLogo_Adapter(holder, this));
    // Media alone also gets a container adapter, which lets it be read and written through a model
    // container as well as through its regular adapter.
    addModelContainerAdapter(Media.class, new Media_Container(holder, this));
  }

  @Override
  public String getDatabaseName()
  {
    return NAME;
  }

  @Override
  public int getDatabaseVersion()
  {
    return VERSION;
  }
}
