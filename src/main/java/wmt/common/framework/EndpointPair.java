/*
 * Holds an unordered pair of locations in a set, and bases equality and hashing on that set. As a
 * result, the pair (a, b) equals the pair (b, a). When from equals to, the set holds a single
 * element.
 */
package wmt.common.framework;

import java.util.HashSet;
import java.util.Set;

final class EndpointPair
{
   private final Set<PhysicalLocation> endpoints = new HashSet<PhysicalLocation>();


   public EndpointPair(PhysicalLocation from, PhysicalLocation to)
   {
      endpoints.add(from);
      endpoints.add(to);
   }

   public boolean equals(Object o)
   {
      if (this == o)
         return true;
      if (!(o instanceof EndpointPair))
         return false;

      final EndpointPair eq = (EndpointPair) o;

      if (endpoints != null ? !endpoints.equals(eq.endpoints) : eq.endpoints != null)
         return false;

      return true;
   }

   public int hashCode()
   {
      return (endpoints != null ? endpoints.hashCode() : 0);
   }
}
