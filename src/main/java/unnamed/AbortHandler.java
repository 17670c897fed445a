package unnamed;

/** Handler for responses to abort transaction.  */

final
class AbortHandler implements ConfigListener
{
   /** The transaction with which this handler is associated. */
   private RadioSession transaction;

   /** Create a handler for responses to the abort transaction.
    *
    * @param transaction Transaction with which the node is associated. */

   AbortHandler (final RadioSession transaction)
   {
      this.transaction = transaction;
   }

   public final
   void handleEvent (final IndexedEvent event)
   {
      // Handles only responses to this session's current request. Any other source is reported as
      // an internal error.
      if (transaction.request != null && transaction.request.equals(event.getSource())) {
         // A nonzero event code means the response data is corrupt.
         if (event.getIndex() == 0) {
            final ConfigStatus status = transaction.request.poll();

            if (status.isOk()) {
               // Timeouts carrying status code 66, 71 or 13 are retried. Any other timeout is
               // reported together with debug details.
               if (!status.hasCode(66)
                   && !status.hasCode(71)
                   && !status.hasCode(13))
               {
                  RadioSession.reportError(transaction, new String[] {
                     "Software failure:",
                     "Transaction problems occurred.",
                     "\n",
                     "Radio address: " + transaction.owner.framework.getCallback().toString(),
                     "Debug Values: ",
                     "\n",
                     "Model - " + transaction.owner.getServiceName(),
                     status.describeObjects(),
                     "\n"
                  });
               }
               else {
                  // After the third retried timeout the node is reported as not responding, so at
                  // most two resends are made.
                  transaction.retries++;

                  if(transaction.retries > 2) {
                     RadioSession.reportError(transaction, new String[] {
                        "Software failure:",
                        "The radio did not respond to requests."
                     });
                  }
                  else {
                     RadioSession.sendAbortPoll(transaction);
                  }
               }
            }
            else {
               final Object[] values = status.getValues();

               // The first status value holds the node's abort response code.
               final int abortResponse = ((IntegerValue)values[0]).getValue();

               // On CANCEL the abort request is sent again.
               if (abortResponse == ProfileLoadAction.CANCEL.getCode()) {
                  RadioSession.sendAbortPoll(transaction);
               }
               else if (abortResponse == ProfileLoadAction.LOAD_IDLE.getCode()) {
                  // On LOAD_IDLE, a session that is aborting starts the load, and any other
                  // session retries the load.
                  if (transaction.aborting) {
                     transaction.beginLoad();
                  }
                  else {
                     RadioSession.enterStopPollingState(transaction);
                  }
               }
               else {
                  RadioSession.reportError(transaction, new String[] {
                     "Software failure:",
                     "The node is not working properly during the software commit process.",
                     "Target: " + transaction.owner.framework.getCallback(),
                     "Values:",
                     "abortResponse - " + abortResponse
                  });
               }
            }

         }
         else {
            RadioSession.reportError(transaction, new String[] {
               "Software failure:",
               "Corrupted data is coming from the node."
            });
         }
      }
      else {
         RadioSession.reportError(transaction, new String[] {
            "Software failure:",
            "Internal software error when reading the node."
         });
      }
   }

}

// AbortHandler
