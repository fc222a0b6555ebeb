/*
 * Maps the whole numbers 1 to 9 to their English words.
 */
package cff;

class numbering {
    /**
     * Each test is a separate if, so all nine run, but at most one can match; any other value,
     * such as 0, 10 or a negative, returns the empty string.
     */
    public static   String Numbering(int z){ String g="";
                                               if(z==1){ g="One";}
                                                                                      
                                                    if(z==2){g="Two";}
                                                    if(z==3){g="Three";}
                                                    if(z==4){g="Four";}
                                                    if(z==5){g="Five";}
                                                    if(z==6){g="Six";}
                                                    if(z==7){g="Seven";}
                                                    if(z==8){g="Eight";}
                                                    if(z==9){g="Nine";}
                                    return g;
                                        }
}
