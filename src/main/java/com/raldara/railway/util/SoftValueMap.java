/*
 * Map whose values are held through soft references, so the collector may drop them under memory
 * pressure. Entries live in the internal temp map rather than the inherited HashMap storage. The
 * overridden reads first call clearSR to drop keys whose values were collected. After collection,
 * get returns null and containsKey returns false for that key.
 */
package com.raldara.railway.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Set;

public class SoftValueMap<K,V> extends HashMap<K,V>{
	private HashMap<K,SoftValue<K,V>> temp;
	private ReferenceQueue<V> queue; 
    public SoftValueMap() {
        super();
        temp =new HashMap<K, SoftValue<K,V>>();
        queue=new ReferenceQueue<V>();
    }

	
    @Override
    public V put(K key, V value) {    

    	// The previous value is not returned; put always yields null.
    	SoftValue<K,V> sr = new SoftValue<K,V>(value,key,queue);
    	temp.put(key, sr); 
    	return null;
    }

    @Override
    public V get(Object key) { 

    	clearSR();
    	SoftValue<K,V> sr = temp.get(key); 
    	return sr == null ? null : sr.get();      

    }

    
    @Override
    public boolean containsKey(Object key){
    	
    	clearSR();
    	SoftValue<K,V> sr = temp.get(key);
    	if(sr!=null && sr.get()!=null)return true;
    	else return false;
    	
    } 

    @Override
    public V remove(Object key) {
    	clearSR();
    	SoftValue<K,V> sr = temp.remove(key);
    	return sr == null ? null : sr.get();
    }

    @Override
    public int size() {
    	// The count can still include a reference that has been cleared but not yet enqueued by
    	// the collector.
    	clearSR();
    	return temp.size();
    }

    @Override
    public boolean isEmpty() {
    	clearSR();
    	return temp.isEmpty();
    }

    @Override
    public void clear() {
    	temp.clear();
    }

    @Override
    public Set<K> keySet() {
    	// The returned set is temp's live key view, so later removals show in it.
    	clearSR();
    	return temp.keySet();
    }

   
    // 移除已被回收的软引用对应的键
    private void clearSR(){ 

    	SoftValue<K,V> tmp = null;  
    	// Each reference the collector has enqueued carries its key, which lets the stale entry be
    	// removed, unless a later put has already replaced it.
    	while((tmp=(SoftValue<K, V>) queue.poll())!=null) {                             
    		if(temp.get(tmp.key)==tmp) temp.remove(tmp.key);
    	}  
    	
    }  

    
    
    
    private class SoftValue<K,V> extends SoftReference<V>{
    	
    	private Object key; 
    	
    	public SoftValue(V referent, Object key,ReferenceQueue<? super V> q) { 

    		super(referent, q);
    		this.key=key;

    	}


    }
    
	
	
}
