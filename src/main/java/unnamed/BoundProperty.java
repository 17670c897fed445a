package unnamed;

/**
 * Reads and writes one keyed property of a PropertyHolder and forwards listener registration to an
 * ObservableHolder built on that holder.
 */
public final class BoundProperty implements ArrayValue, PropertyNotifier {
   final ObservableHolder observers;
   private PropertyHolder source;
   private Source key;

   /**
    * Creates a property for the given slot of a context.
    * @param context context of selected object.
    * @param slotType slot within the context.
    * @param key key of the property.
    */
   public BoundProperty(DataTable context, int slotType, Source key) {
      this(new IndexedSlot(context, slotType), key);
   }

   /**
    * Creates a property of the given holder.
    * @param table holder of the property.
    * @param key key of the property.
    */
   public BoundProperty(PropertyHolder table, Source key) {
      source = table;
      this.key = key;
      // The BoundPropertyNotifyCallback gets this property, so holder changes reach this property's observers.
      observers = new ObservableHolder(source, new BoundPropertyNotifyCallback(this));
   }

   /**
    * Returns the value for the key, or <code>null</code> if the holder is not active.
    * @return the property value.
    */
   public final Object getValues() {
      // Returns null rather than reading while the holder is not active; setValues has no such
      // check.
      if (!isActive4()) {
         return null;
      }
      else {
         return source.getProperty(key);
      }
   }

   public final boolean setValues(final Object value) {
      return source.trySetProperty(key, value);
   }

   public final boolean isActive4() {
      return source.isActive4();
   }

   public final boolean isReady() {
      return source.isReady();
   }

   public final ValidationErrors getSnapshot() {
      return source.getSnapshot();
   }

   public final void onAdded(final Callback2 callback) {
      observers.onAdded(callback);
   }

   public final void onRemoved(final Callback2 callback) {
      observers.onRemoved(callback);
   }

   public final void onChanged(final Callback2 callback) {
      observers.onChanged(callback);
   }

   public final boolean isActive() {
      return observers.isActive();
   }

   public final String getLabel() {
      // ProfileKey keys show their name; all other keys fall back to toString.
      if (key instanceof ProfileKey) {
         final ProfileKey thisKey = (ProfileKey) key;
         return thisKey.getName();
      }
      else {
         return key.toString();
      }
   }

   public final Object[] getChildren() {
      // The holder is the only child reported.
      return new ElementListener[]{source};
   }

   static void notifyObservers(final BoundProperty property) {
      property.observers.fireChanged();
   }
}
