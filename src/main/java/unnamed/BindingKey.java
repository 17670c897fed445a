/*
 * Immutable key tying a model identifier, an optional element and a reporter together for use in
 * hashed collections. Equality and the hash both cover all three fields, and only the element may
 * be null.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Element2;

final class BindingKey {
    private final ModelIdentifier key;
    private final Element2 value;
    private final ActivityReporter handler;
    
    public BindingKey(BindingRegistry holder, ModelIdentifier key, Element2 value, ActivityReporter h) {
        // Key and reporter must be non-null because equals, hashCode and toString dereference them
        // without checks. The holder argument is not stored.
        if(key == null || h == null)
            throw new NullPointerException();
        this.key = key;
        this.value = value;
        handler = h;
    }
    
    public final ModelIdentifier getKey() {
        return key;
    }
    
    public final Element2 getValue() {
        return value;
    }
    
    public final ActivityReporter getHandler() {
        return handler;
    }
    
    public final boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof BindingKey))
            return false;
        
        final BindingKey binding = (BindingKey)o;
        
        // A null element equals only another null element.
        if(value != null ? !value.equals(binding.value) : binding.value != null)
            return false;
        if(!handler.equals(binding.handler))
            return false;
        if(!key.equals(binding.key))
            return false;
        
        return true;
    }
    
    public final int hashCode() {
        int result = key.hashCode();
        
        // A null element contributes 0. For example, key hash 1, element hash 0 and handler hash 2
        // give 29*1+0 = 29, then 29*29+2 = 843.
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + handler.hashCode();
        return result;
    }
    
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("(");
        buffer.append(key);
        buffer.append(",");
        // A missing element prints as "-", giving output such as "(k,-,svc)".
        if(value != null)
            buffer.append(value.getLabel());
        else
            buffer.append("-");
        buffer.append(",");
        buffer.append(handler.getServiceName());
        buffer.append(")");
        return buffer.toString();
    }
}
