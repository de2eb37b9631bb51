package org.welvovel.core.cloud.queue;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A message to send to the queue; Jackson writes it as the message's body.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MessageOutgoing {

    private String type;
    private String body;
    private String ip;
}
