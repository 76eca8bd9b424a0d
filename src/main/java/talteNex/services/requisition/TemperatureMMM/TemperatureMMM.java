/*
 * Result type and entry point for temperature requisitions. getTemperatureMMM validates the raw
 * string, decodes its header with ProtocolDecodeHeader, then picks a payload decoder class by the
 * application version's enum name and returns the TemperatureMMM it builds. The superclass keeps
 * protocol version, application version, message type and tSample. This class adds delay, sample
 * count, three temperatures and the response time, and equality and hashing cover only those added
 * fields.
 */
package talteNex.services.requisition.TemperatureMMM;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.commonObjectRequisition.CommonObjectRequisitionReturn;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.validations.ValidationsRequisitionInputParameters;
import talteNex.common.version.Version;
import talteNex.protocol.protocolDecodeHeader.ProtocolDecodeHeader;

import java.time.Instant;

/**
* TemperatureMMM
* Esta clase sera el objeto retorno de la lecutra de datos de temperatura por intervalo de tiempo
*/
public class TemperatureMMM extends CommonObjectRequisitionReturn {
     private Integer tDelay;
     private Integer nSample;
     private Double maxTemp;
     private Double medTemp;
     private Double minTemp;
     private Instant time;



     /**
      * Arguments take tSample before tDelay; both are Integer, so decoders must keep that order by
      * hand.
      */
     public TemperatureMMM(
          ProtocolVersion protocolVersion, 
          ApplicationVersion applicationVersion,
          Integer msgType,
          Integer tSample,  
          Integer tDelay,
          Integer nSample, 
          Double maxTemp,
          Double medTemp, 
          Double minTemp, 
          Instant time 
     ){
          super(
               protocolVersion,
               applicationVersion,
               msgType,
               tSample
          );

          this.tDelay= tDelay;
          this.nSample = nSample;
          this.maxTemp = maxTemp;
          this.medTemp = medTemp;
          this.minTemp = minTemp;
          this.time = time;
     }
     
     /**
      * Leaves every field null. getTemperatureMMM is an instance method that returns a new object
      * and does not fill this one.
      */
     public TemperatureMMM(){}


     /**
      * 
      * @param raw
      * @param time return
      * @return TemperatureMMM
      * @throws Error
      */
     public  TemperatureMMM getTemperatureMMM(String raw, Long time) throws Error {
          // Without a caller version, protocol 1.1.0 and application 0.1.0 are used, which selects
          // the 0.1.0 payload decoder.
          Version version = new Version(
            ProtocolVersion.V1_1_0,
            ApplicationVersion.V0_1_0
        );
        return this.getTemperatureMMM(raw, time, version);
    }


    /**
      *
      * @param raw
      * @param time return
      * @param version object
      * @return TemperatureMMM
      * @throws Error
      */
     public  TemperatureMMM getTemperatureMMM(String raw, Long time, Version version) throws Error {
          ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);
          
          // Unlike RequisitionAvailable, nothing here reads the protocol version from the raw
          // string, so the given Version is used unchanged.
          ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);
          
          HedroProtocolHeader hedroProtocolHeaderDecoded;
          try{
              hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
          }catch(Exception error){
              throw new RuntimeException(error);
          }
  
          try {
              // The decoder is chosen by application version, not protocol version: V0_1_0 loads
              // DecodeTemperatureMMMPayloadV0_1_0. A name with no class raises
              // ClassNotFoundException, which is wrapped in RuntimeException.
              TemperatureMMMDecodePayloadStrategy decodePayload = (
                    (TemperatureMMMDecodePayloadStrategy) Class.forName(
                         "talteNex.services.requisition.TemperatureMMM.DecodeTemperatureMMMPayload" + 
                         version.getApplicationVersion().name()
                    )
                    .newInstance()
              );
              TemperatureMMM temperatureMMM = decodePayload.decode(hedroProtocolHeaderDecoded , time);
              return temperatureMMM;
          } catch (Exception error) {
               // Any decoder failure, including IllegalArgumentException "raw is small", is
               // printed to standard output before being wrapped.
               System.out.println(error);
              throw new RuntimeException(error);
          }
     }

     public Integer getTDelay() {
          return this.tDelay;
     }

     public Integer getNSample() {
          return this.nSample;
     }

     public Double getMaxTemp() {
          return this.maxTemp;
     }

     public Double getMedTemp() {
          return this.medTemp;
     }

     public Double getMinTemp() {
          return this.minTemp;
     }

     public Instant getTime() {
          return this.time;
     }

     /**
      * Setters replace single fields with no checks, and so change the results of equals and
      * hashCode.
      */
     public void setTDelay(Integer tDelay) {
          this.tDelay = tDelay;
     }

     public void setNSample(Integer nSample) {
          this.nSample = nSample;
     }

     public void setMaxTemp(Double maxTemp) {
          this.maxTemp = maxTemp;
     }

     public void setMedTemp(Double medTemp) {
          this.medTemp = medTemp;
     }

     public void setMinTemp(Double minTemp) {
          this.minTemp = minTemp;
     }

     public void setTime(Instant time) {
          this.time = time;
     }

     @Override
     public boolean equals(final Object o) {
          if (o == this) return true;
          if (!(o instanceof TemperatureMMM)) return false;
          final TemperatureMMM other = (TemperatureMMM) o;
          // canEqual lets a subclass that overrides it refuse equality, which keeps the check
          // symmetric.
          if (!other.canEqual(this)) return false;
          final Object this$tDelay = this.getTDelay();
          final Object other$tDelay = other.getTDelay();
          if (this$tDelay == null ? other$tDelay != null : !this$tDelay.equals(other$tDelay)) return false;
          final Object this$nSample = this.getNSample();
          final Object other$nSample = other.getNSample();
          if (this$nSample == null ? other$nSample != null : !this$nSample.equals(other$nSample)) return false;
          final Object this$maxTemp = this.getMaxTemp();
          final Object other$maxTemp = other.getMaxTemp();
          if (this$maxTemp == null ? other$maxTemp != null : !this$maxTemp.equals(other$maxTemp)) return false;
          final Object this$medTemp = this.getMedTemp();
          final Object other$medTemp = other.getMedTemp();
          if (this$medTemp == null ? other$medTemp != null : !this$medTemp.equals(other$medTemp)) return false;
          final Object this$minTemp = this.getMinTemp();
          final Object other$minTemp = other.getMinTemp();
          if (this$minTemp == null ? other$minTemp != null : !this$minTemp.equals(other$minTemp)) return false;
          final Object this$time = this.getTime();
          final Object other$time = other.getTime();
          if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
          return true;
     }

     @Override
     protected boolean canEqual(final Object other) {
          return other instanceof TemperatureMMM;
     }

     @Override
     public int hashCode() {
          // Uses the same six fields as equals, so equal objects hash alike. A null field counts
          // as 43 and the arithmetic wraps on int overflow: with all fields null the result is
          // 437864549.
          final int PRIME = 59;
          int result = 1;
          final Object $tDelay = this.getTDelay();
          result = result * PRIME + ($tDelay == null ? 43 : $tDelay.hashCode());
          final Object $nSample = this.getNSample();
          result = result * PRIME + ($nSample == null ? 43 : $nSample.hashCode());
          final Object $maxTemp = this.getMaxTemp();
          result = result * PRIME + ($maxTemp == null ? 43 : $maxTemp.hashCode());
          final Object $medTemp = this.getMedTemp();
          result = result * PRIME + ($medTemp == null ? 43 : $medTemp.hashCode());
          final Object $minTemp = this.getMinTemp();
          result = result * PRIME + ($minTemp == null ? 43 : $minTemp.hashCode());
          final Object $time = this.getTime();
          result = result * PRIME + ($time == null ? 43 : $time.hashCode());
          return result;
     }

}
