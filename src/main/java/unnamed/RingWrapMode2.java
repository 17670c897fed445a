/*
 * Two ring wrap modes, Normal with code 0 and 10-6 BER with code 1, each carrying a description
 * that getDescription returns. WRAP_MODE_TYPE pairs the name "ring wrap mode" with this class.
 */
package unnamed;

public final class RingWrapMode2 extends CodedEnum implements wmt.common.framework.ToolTipProvider
{
	public static final EnumBinding WRAP_MODE_TYPE =
		new EnumBinding( "ring wrap mode",
			RingWrapMode2.class );
	
	public static final RingWrapMode2 NORMAL =
		new RingWrapMode2( "Normal", 0,
			"Standard criteria (recommended)" );
	
	public static final RingWrapMode2 BER_10_6 =
		new RingWrapMode2( "10-6 BER", 1,
			"Standard criteria plus 10-6 BER alarm" );

	private final String description;
	
	private RingWrapMode2( String label, int value, String description )
	{
		super( label,value );
		
		this.description = description;
	}
	
	public final String getDescription()
	{
		return description;
	}
}
