/*
 * Runs a login over a polling sensor session and tracks it in an int state. setCredentials or
 * setKeyCredentials move to 1 and start the session. While in 1, onData sends the credentials as
 * an octet string, onFinish moves to 2, and onError moves to 3 or 4 depending on the returned
 * status. getText returns the role only in state 2, and releaseDependants goes back to 0 without
 * calling notifyUpdate.
 */
package unnamed;

/**
 * Sends a terminal login request and tracks the login state.
 **/
public final class TerminalLogin extends wmt.common.framework.LifecycleComponent implements wmt.radiodist.sensormodels.SensorCallback,
                                                                                             ParameterSource
{
   private String identifier;
   private byte[] identifierBytes = null;
   private UserRole authMethod;
   /**
    * 0 is idle, 1 is a login in progress, 2 is logged in, 3 follows error status 16 and 4 follows
    * any other error. It is read and written under synchronized(this).
    */
   private int state = 0;
   private final wmt.radiodist.sensormodels.PollingSensor session;


   public TerminalLogin(wmt.radiodist.sensormodels.PollingSensor modemTerminal, wmt.common.framework.Descriptor descriptor)
   {
      super(descriptor);
      session = modemTerminal;
      // Registers this object as the session's target, so its onData, onFinish and onError calls
      // arrive here.
      session.setTarget(this);
   }


   public final void setCredentials(UserRole levelCode, String name)
   {
      // Runs before the fields are assigned, so a rejected call leaves the current credentials and
      // session untouched.
      notifyManager();

      this.authMethod = levelCode;
      this.identifier = name;

      session.start();
   }


   public final void setKeyCredentials(UserRole levelCode, byte[] atCode)
   {
      notifyManager();

      this.authMethod = levelCode;
      this.identifierBytes = atCode;

      session.start();
   }


   // enters the logging-in state; fails when a login is already in progress
   private void notifyManager()
   {
      boolean updatable = false;

      synchronized(this)
      {
         if(state != 1)
         {
            updatable = true;
            state = 1;
         }
      }

      // Runs outside the lock and even when the call is rejected, so listeners are notified before
      // the exception is thrown.
      notifyUpdate();

      if(!updatable)
      {
         throw new IllegalStateException("State is currently logged in");
      }
   }


   private void resetSession()
   {
      authMethod = null;
      identifier = null;
      identifierBytes = null;

      synchronized(this)
      {
         state = 0;
      }

      notifyUpdate();
   }


   public final int getItems2()
   {
      // Returns the current state number, read under the lock.
      return(reset());
   }


   public final UserRole getText()
   {
      synchronized(this)
      {
         if(state == 2)
         {
            return(authMethod);
         }

         return(null);
      }
   }


   public final void releaseDependants()
   {
      synchronized(this)
      {
         // Does nothing unless logged in. Note that this return path never calls notifyUpdate.
         if(state != 2)
         {
            return;
         }

         authMethod = null;
         identifier = null;
         identifierBytes = null;
         state = 0;
      }
   }


   private int reset()
   {
      int current = 0;

      synchronized(this)
      {
         current = state;
      }

      return(current);
   }


   public final void onData(ConfigStatus physics)
   {
      synchronized(this)
      {
         if(state == 1)
         {
            // The field is built only while state is 1, and its last argument is the role's level.
            OctetStringField credentials = new OctetStringField(SlotContext.fromId("terminal", true), MibObjectRegistry.engPortalSecLoginPassword, authMethod.getLevel());
            byte[] postval = null;

            // Raw key bytes take priority over the name. A VENDOR name is parsed as uppercase hex,
            // and any other role's name goes through ByteDecoder.decode.
            if(identifierBytes != null)
            {
               postval = identifierBytes;
            }
            else
            {
               if(authMethod != UserRole.VENDOR)
               {
                  postval = ByteDecoder.decode(identifier);
               }
               else
               {
                  postval = HexCodec.parse(identifier.toString().toUpperCase());

                  if(postval == null)
                  {
                     // If hex parsing returns null, the bytes of an empty string are sent instead.
                     postval = "".getBytes();
                  }
               }
            }

            credentials.setData(postval);

            physics.send(credentials);
         }
      }
   }


   public final void onFinish()
   {
      synchronized(this)
      {
         if(state == 1)
         {
            state = 2;
         }
      }

      notifyUpdate();
   }


   public final void onError(ConfigStatus cae)
   {
      synchronized(this)
      {
         if(state == 1)
         {
            // Only the first element of the error array is read, and its index is taken as the
            // status.
            BaseObject error = (BaseObject)cae.toArray()[0];
            short status = error.getIndex();

            System.out.println("Error received while processing login request: " + status);

            if(status == 16)
            {
               // resetSession clears the credentials and notifies while the state is still 0,
               // because the lock is reentrant. State is then overwritten while the lock is held,
               // and the final notifyUpdate reports 3 or 4.
               resetSession();

               state = 3;
            }
            else
            {
               resetSession();

               state = 4;
            }
         }
      }

      notifyUpdate();
   }
}
