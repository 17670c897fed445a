package unnamed;

/**
 * Component that takes text handed to it.
 */
public interface TextHandler
   extends Component2
{
   void handle(String text);
}
