/*
 * Implements Velocity's LogSystem so it can be plugged into the template engine as its log sink.
 */
package com.obvelin.uml.std.external;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogSystem;

/**
 *         用于Velocity Engine 日志的输出的桥梁
 */
public class AntFileGeneratorLogger implements LogSystem{
    /**
     * No set-up is needed from the runtime services.
     */
    public void init( RuntimeServices arg0 ){
    }
    /**
     * 将velocity日志级别转换为级别名称，消息本身不输出
     */
    public void logVelocityMessage(int level, String message){
        String antLevel = null;
        // Maps the four Velocity level IDs to names; any other level leaves the name null.
        switch (level) {
        case LogSystem.DEBUG_ID:
            antLevel = "DEBUG_ID";
            break;
        case LogSystem.ERROR_ID:
            antLevel = "ERROR_ID";
            break;
        case LogSystem.INFO_ID:
            antLevel = "INFO_ID";            
            break;
        case LogSystem.WARN_ID:
            antLevel = "WARN_ID";
            break;
        default:
            break;
        }        
    }
}
