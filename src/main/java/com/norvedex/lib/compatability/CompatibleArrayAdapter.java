/*
 * Presents an ArrayAdapter as a ListAdapter by forwarding each instance method to one wrapped
 * adapter, and gives bulk adds a path that works with or without a native addAll. A static
 * initializer runs once, when the class is first initialized: it aborts initialization if
 * ArrayAdapter can't be loaded, then looks for an addAll(Collection) method by reflection and
 * stores the result in a flag. Both addAll overloads read that flag to choose between one bulk
 * call and a loop of single adds.
 */
package com.norvedex.lib.compatability;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListAdapter;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Wraps an ArrayAdapter, adding items one by one where addAll is not available
 * @param <T> type of the adapter items
 */
public class CompatibleArrayAdapter<T> implements ListAdapter
{
    /**
     * Item view type to be ignored by the adapter view
     */
    public final static int IGNORE_ITEM_VIEW_TYPE = Adapter.IGNORE_ITEM_VIEW_TYPE;

    /**
     * Constant representing a non-existent selection index
     */
    public final static int NO_SELECTION = Adapter.NO_SELECTION;

    private final static String TAG = "CompatibleArrayAdapter";

    /**
     * Keeps track of whether current Android version supports ArrayAdapter<>.addAll
     */
    private static boolean mHasAddAll;

    static
    {
        try
        {
            // If this lookup fails, the wrapping RuntimeException aborts class initialization, so
            // the first use of this type fails with ExceptionInInitializerError and any later use
            // with NoClassDefFoundError.
            Class.forName("android.widget.ArrayAdapter");
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }

        try
        {
            // The flag becomes true only when getMethod finds a public addAll taking a Collection
            // on the probed class; a NoSuchMethodException leaves the per-item fallback in effect
            // for every instance.
            Debug.class.getMethod("addAll", Collection.class);
            Log.i(TAG, "API level >= 11");
            mHasAddAll = true;
        }
        catch (NoSuchMethodException e)
        {
            mHasAddAll = false;
            Log.i(TAG, "API level < 11");
        }
    }

    /**
     * Static method that can be used to verify the class is available before creating/using instance
     */
    public static void checkAvailable (){}

    /**
     * Set once by whichever constructor runs and never replaced, so all items, observers and the
     * filter live in this single ArrayAdapter.
     */
    private ArrayAdapter<T> mInstance;

    public CompatibleArrayAdapter(Context context, int textViewResourceId)
    {
        mInstance = new ArrayAdapter<T>(context, textViewResourceId);
    }

    public CompatibleArrayAdapter(Context context, int resource, int textViewResourceId)
    {
        mInstance = new ArrayAdapter<T>(context, resource, textViewResourceId);
    }

    public CompatibleArrayAdapter(Context context, int textViewResourceId, T[] objects)
    {
        // ArrayAdapter keeps a given array behind a fixed-size list, so add and insert on an
        // adapter built from an array throw UnsupportedOperationException.
        mInstance = new ArrayAdapter<T>(context, textViewResourceId, objects);
    }

    public CompatibleArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects)
    {
        mInstance = new ArrayAdapter<T>(context, resource, textViewResourceId, objects);
    }

    public CompatibleArrayAdapter(Context context, int textViewResourceId, List<T> objects)
    {
        // ArrayAdapter uses the given list itself, so items added or removed through this wrapper
        // also change the caller's list.
        mInstance = new ArrayAdapter<T>(context, textViewResourceId, objects);
    }

    public CompatibleArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects)
    {
        mInstance = new ArrayAdapter<T>(context, resource, textViewResourceId, objects);
    }

    public void add(T itm)
    {
        mInstance.add(itm);
    }

    public void addAll(Collection<? extends T> collection)
    {
        if (mHasAddAll)
        {
            mInstance.addAll(collection);
        }
        else
        {
            // In this fallback each add notifies observers on its own while notify-on-change is
            // enabled, so adding 20 items can mean 20 change notifications.
            for (T itm : collection)
            {
                mInstance.add(itm);
            }
        }
    }

    public void addAll(T... items)
    {
        // An empty varargs call adds nothing on either path.
        if (mHasAddAll)
        {
            mInstance.addAll(items);
        }
        else
        {
            for (T itm : items)
            {
                mInstance.add(itm);
            }
        }
    }

    public void clear()
    {
        mInstance.clear();
    }

    public Context getContext()
    {
        return mInstance.getContext();
    }

    @Override
    public int getCount()
    {
        return mInstance.getCount();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return mInstance.getDropDownView(position, convertView, parent);
    }

    public Filter getFilter()
    {
        return mInstance.getFilter();
    }

    @Override
    public T getItem(int position)
    {
        return mInstance.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        // ArrayAdapter returns the position itself as the id, so an item's id shifts when items
        // before it are inserted or removed.
        return mInstance.getItemId(position);
    }

    public int getPosition(T item)
    {
        return mInstance.getPosition(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return mInstance.getView(position, convertView, parent);
    }

    public void insert(T object, int index)
    {
        mInstance.insert(object, index);
    }

    public void notifyDataSetChanged()
    {
        // Needed after editing a list passed to a List constructor directly, or after
        // setNotifyOnChange(false), because the wrapped adapter doesn't see those changes on its
        // own.
        mInstance.notifyDataSetChanged();
    }

    public void remove(T object)
    {
        mInstance.remove(object);
    }

    public void setDropDownViewResource(int resource)
    {
        mInstance.setDropDownViewResource(resource);
    }

    public void setNotifyOnChange(boolean notifyOnChange)
    {
        // With false, later adds and removals stay silent until notifyDataSetChanged is called,
        // and that call sets the flag back to true.
        mInstance.setNotifyOnChange(notifyOnChange);
    }

    public void sort(Comparator<? super T> comparator)
    {
        mInstance.sort(comparator);
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return mInstance.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position)
    {
        return mInstance.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
        mInstance.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        mInstance.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean hasStableIds()
    {
        return mInstance.hasStableIds();
    }

    @Override
    public int getItemViewType(int position)
    {
        return mInstance.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount()
    {
        return mInstance.getViewTypeCount();
    }

    @Override
    public boolean isEmpty()
    {
        return mInstance.isEmpty();
    }
}
