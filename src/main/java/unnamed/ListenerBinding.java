/*
 * Forwards value calls to a source ArrayValue and keeps a callback list in the owning registry.
 * When that list goes from empty to one entry, the registry attaches its wrapped listeners. When
 * it goes back to empty, they are detached. Here onAdded and onRemoved add callbacks, while
 * onChanged removes them. Each registration is also passed to the source, wrapped by
 * UpdateBatcher, inside a batch.
 */
package unnamed;

public final class ListenerBinding implements ArrayValue {
   final ArrayValue source;
   Callback2 listener;
   Callback2 wrappedListener;
   final RawBindingRegistry owner;

   /**
    * The byte parameter only sets this constructor apart from the package one and is not used.
    */
   private ListenerBinding(final RawBindingRegistry registry, final ArrayValue source, final byte pri) {
      this.owner = registry;
      new ObservableHolder();
      this.listener = new NoOpAction();
      // The runner is built for this binding and then wrapped by UpdateBatcher. That wrapped form
      // is what attachWrappedListener registers.
      this.wrappedListener = new GuardedRunner(this);
      this.wrappedListener = UpdateBatcher.getInstance().wrap(this.wrappedListener);
      this.source = source;
   }

   public final void setListener(final Callback2 callback) {
      listener = callback;
   }

   public final boolean isReady() {
      return source.isReady();
   }

   public final ValidationErrors getSnapshot() {
      return source.getSnapshot();
   }

   public final Object getValues() {
      return source.getValues();
   }

   public final boolean setValues(final Object obj) {
      return source.setValues(obj);
   }

   public final boolean isActive4() {
      return source.isActive4();
   }

   public final void onAdded(final Callback2 callback) {
      // The batch is closed in the finally block, so it ends even if registration throws.
      UpdateBatcher.beginBatch();
      try {
         final int beforeCount = owner.registry.size();
         owner.registry.add(0, callback);
         source.onAdded(UpdateBatcher.getInstance().wrap(callback));
         // Example: with an empty registry, beforeCount is 0 and the size after adding is 1, so
         // the wrapped listeners are attached; a second add sees beforeCount 1 and skips that
         // step.
         final boolean isFirst = owner.registry.size() == 1 && beforeCount == 0;
         if (isFirst) {
            RawBindingRegistry.attachWrappedListeners(owner);
         }
      }
      finally {
         UpdateBatcher.endBatch();
      }
   }

   public final void onRemoved(final Callback2 callback) {
      UpdateBatcher.beginBatch();
      try {
         final int beforeCount = owner.registry.size();
         owner.registry.add(0, callback);
         source.onRemoved(UpdateBatcher.getInstance().wrap(callback));
         final boolean isFirst = owner.registry.size() == 1 && beforeCount == 0;
         if (isFirst) {
            RawBindingRegistry.attachWrappedListeners(owner);
         }
      }
      finally {
         UpdateBatcher.endBatch();
      }
   }

   public final void onChanged(Callback2 callback) {
      UpdateBatcher.beginBatch();
      try {
         final int beforeCount = owner.registry.size();
         // The callback is removed here, not added.
         owner.registry.remove2(callback);
         source.onChanged(UpdateBatcher.getInstance().wrap(callback));
         // Example: if one callback was registered and is removed, beforeCount is 1 and the size
         // is now 0, so detachment happens once; removing from an empty registry does nothing.
         final boolean isLast = owner.registry.size() == 0 && beforeCount > 0;
         if (isLast) {
            RawBindingRegistry.detachWrappedListeners(owner);
         }
      }
      finally {
         UpdateBatcher.endBatch();
      }
   }

   /**
    * The registry belongs to the owner, so this reports its size and not a count kept by this
    * binding.
    */
   public final boolean isActive() {
      return owner.registry.size() > 0;
   }

   ListenerBinding(final RawBindingRegistry registry, final ArrayValue source) {
      this(registry, source, (byte) 0);
   }

   static void attachWrappedListener(final ListenerBinding binding) {
      binding.source.onAdded(binding.wrappedListener);
   }

   static void detachWrappedListener(final ListenerBinding binding) {
      // Uses onChanged because it is the removal call on the source.
      binding.source.onChanged(binding.wrappedListener);
   }
}
