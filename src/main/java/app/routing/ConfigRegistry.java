/*
 * Keeps named Configurations, each built from a map of handler types to handler objects, and lets
 * callers look up one handler by name and type or switch an Obstacle to a named configuration.
 * register adds to the map and unregister removes from it; lookup, apply and getNames all read
 * that same map, so they see changes at once. The default configuration lives apart from the map
 * and is reached only through getDefaultConfig.
 */
package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A config registry maintains an update-to-date set of mappings for the names of e.g. configurations.
 * This object is read-only in nature, but provides the mechanism to apply known configurations to the obstacles
 */
public final class ConfigRegistry {
    
    /**
     * Its bend handler and path calculator are set in the constructor, the two parts that register
     * insists on.
     */
    private final Configuration defaultConfig = new Configuration( "DEFAULT" );
    
    Map configs;
    Set names;
    
    ConfigRegistry() {
        
        this.defaultConfig.bendHandler = new DefaultBendHandler();
        this.defaultConfig.pathCalculator = new DefaultPathCalculator();
        
        this.configs = new HashMap();
        
        // A read-only view of the live key set, so names added or removed later show through it
        // without rebuilding.
        this.names = Collections.unmodifiableSet( this.configs.keySet() );
    }
    
    public Map defaultTypeMap() {
    	
        // Builds a new map with new handlers on each call; callers can add their own entries and
        // pass it to register, since it already holds the two required types.
        Map typeMap = new HashMap();
        typeMap.put( BendHandler.class, new DefaultBendHandler() );
        typeMap.put( PathCalculator.class, new DefaultPathCalculator() );
        return typeMap;
    }
    
    public void register(String name, Map typeMap) {
        
        // Types missing from the map leave their field null; the two checks below run before the
        // put, so a rejected map leaves the registry unchanged.
        Configuration newConfig = new Configuration( name );
        
        newConfig.portHandler = (PortHandler) typeMap.get( PortHandler.class );
        newConfig.labelHandler = (LabelHandler) typeMap.get( LabelHandler.class );
        newConfig.sizeHandler = (SizeHandler) typeMap.get( SizeHandler.class );
        newConfig.shapePainter = (ShapePainter) typeMap.get( ShapePainter.class );
        newConfig.insetsProvider = (InsetsProvider) typeMap.get( InsetsProvider.class );

        newConfig.pathCalculator = (PathCalculator) typeMap.get( PathCalculator.class );
        newConfig.pathPainter = (PathPainter) typeMap.get( PathPainter.class );
        
        newConfig.hotSpotHandler = (HotSpotHandler) typeMap.get( HotSpotHandler.class );
        
        newConfig.arrowHandler = (ArrowHandler) typeMap.get( ArrowHandler.class );
        newConfig.selectionPainter = (SelectionPainter) typeMap.get( SelectionPainter.class );
        
        newConfig.bendHandler = (BendHandler) typeMap.get( BendHandler.class );
        newConfig.intersectionHandler = (IntersectionHandler) typeMap.get( IntersectionHandler.class );
        
        newConfig.boundsProvider = (BoundsProvider) typeMap.get( BoundsProvider.class );
        
        newConfig.listener = (ConfigListener) typeMap.get( ConfigListener.class );
        newConfig.callback = (Callback) typeMap.get( Callback.class );
        
        newConfig.clipHandler = (ClipHandler) typeMap.get( ClipHandler.class );
        
        if( newConfig.pathCalculator == null )
            throw new IllegalArgumentException( "Need PathCalculator instance!" );
        if( newConfig.bendHandler == null )
            throw new IllegalArgumentException( "Need BendHandler instance!" );
        
        // Registering an existing name replaces its configuration; obstacles already holding the
        // old one keep it until apply is called again.
        configs.put( name, newConfig );
    }
    
    public Object lookup(String config, Class c) {
        
        Configuration target = (Configuration) this.configs.get(config);
        
        // An unknown name, a type not listed below, and a registered type whose entry was absent
        // all give null, so null alone does not tell these cases apart.
        if( target == null )
        {
            return null;
        }
        
        if( c == PortHandler.class )
        {
            return target.portHandler;
        }
        else if( c == LabelHandler.class )
        {
            return target.labelHandler;
        }
        else if( c == SizeHandler.class )
        {
            return target.sizeHandler;
        }
        else if( c == ShapePainter.class )
        {
            return target.shapePainter;
        }
        else if( c == InsetsProvider.class )
        {
            return target.insetsProvider;
        }
        else if( c == PathCalculator.class )
        {
            return target.pathCalculator;
        }
        else if( c == PathPainter.class )
        {
            return target.pathPainter;
        }
        else if( c == HotSpotHandler.class )
        {
            return target.hotSpotHandler;
        }
        else if( c == ArrowHandler.class )
        {
            return target.arrowHandler;
        }
        else if( c == SelectionPainter.class )
        {
            return target.selectionPainter;
        }
        else if( c == BendHandler.class )
        {
            return target.bendHandler;
        }
        else if( c == IntersectionHandler.class )
        {
            return target.intersectionHandler;
        }
        else if( c == BoundsProvider.class )
        {
            return target.boundsProvider;
        }
        else if( c == ConfigListener.class )
        {
            return target.listener;
        }
        else if( c == Callback.class )
        {
            return target.callback;
        }
        else if( c == ClipHandler.class )
        {
            return target.clipHandler;
        }
        else
        {
            return null;
        }
    }

    /** Never returns null. */
    Configuration getDefaultConfig() {
        
        return this.defaultConfig;
    }
    
    public void apply(Obstacle obstacle, String named) {
        
        Configuration object = (Configuration) this.configs.get( named );
        
        if( object == null )
        {
            // An unknown name throws before the obstacle is touched.
            throw new IllegalArgumentException();
        }
        
        // Configurations compare by identity: if the obstacle already holds this exact instance,
        // the method returns without notifying the listener or refreshing.
        if( !(Obstacle.getConfiguration(obstacle) == object) )
        {
            Obstacle.setConfiguration( obstacle, object );
        }
        else
        {
            return;
        }
        
        // The listener is told before refresh, so it sees the new configuration already set on the
        // obstacle.
        if( Obstacle.getConfiguration(obstacle).listener != null )
        {
            Obstacle.getConfiguration(obstacle).listener.configurationApplied(obstacle);
        }
        
        obstacle.refresh();
    }
    
    public Set getNames() {
        
        return this.names;
    }
    
    public void unregister(String name) {
        
        // Removing an unknown name does nothing; obstacles keep any configuration already applied.
        this.configs.remove( name );
    }
}
