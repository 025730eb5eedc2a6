/*
 * Dealer screen for choosing a winner among three cards (codes "B", "P", "T") and writing it to
 * the Banker node under nextKey. A listener on that node recomputes nextKey on every change,
 * including the one caused by this screen's own write. It then clears the highlighted card and the
 * selection, so each entry needs a fresh pick. Submitting is refused until the first callback sets
 * nextKey. onDestroy removes the listener and also shuts down the shared Fire connection.
 */
package com.selvevan.casinoclubs.Dealers;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selvevan.casinoclubs.Fire;
import com.selvevan.casinoclubs.Models.ModelRollingDice;
import com.selvevan.casinoclubs.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class Game2Banker extends AppCompatActivity {

    CardView bankerCard,playerCard,tieCard;
    Button btn;
    int nextKey = -1;
    /**
     * Highlight colours for each card, plus the default colour a card returns to when deselected
     * or after a write.
     */
    public static int COLOR_YELLOW = Color.parseColor("#FFC12C"),
            COLOR_RED = Color.parseColor("#FB0000"),
            COLOR_DEFAULT = Color.parseColor("#141B20"),
            COLOR_TIE = Color.parseColor("#3a3938");
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    /**
     * "N" means no card has been chosen; "B", "P" and "T" name the selected card and are written
     * as the result.
     */
    String whichIsSelected = "N";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer_game2);

        bankerCard = findViewById(R.id.cardView);
        playerCard = findViewById(R.id.cardView2);
        tieCard = findViewById(R.id.cardView3);
        btn = findViewById(R.id.btn_game2);

        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()) {
                    // Entries use descending numeric keys starting at 100; the next key is the last key minus the entry count
                    for (DataSnapshot child : snapshot.getChildren()) {
                        // Same key rule as the dice screen: only the last child counts, so keys
                        // 98, 99 and 100 give 100 - 3 = 97.
                        nextKey = Integer.parseInt(Objects.requireNonNull(child.getKey())) - (int) snapshot.getChildrenCount();
                    }
                    Toast.makeText(getApplicationContext(), String.valueOf(nextKey), Toast.LENGTH_SHORT).show();
                }else {
                    nextKey = 100;
                    Toast.makeText(getApplicationContext(),String.valueOf(nextKey),Toast.LENGTH_SHORT).show();
                }
                // Resets only the card that matches the selection; both "T" and "N" fall through
                // to the tie card.
                if (whichIsSelected.equals("B")){
                    bankerCard.setCardBackgroundColor(COLOR_DEFAULT);
                } else if (whichIsSelected.equals("P")){
                    playerCard.setCardBackgroundColor(COLOR_DEFAULT);
                } else {
                    tieCard.setCardBackgroundColor(COLOR_DEFAULT);
                }
                // Clearing the selection here means that pressing the button again without a new
                // pick gets the "Select a Winner" toast.
                whichIsSelected = "N";

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };

        databaseReference = Fire.getInstance().getFirebaseDatabase().getReference().child("Banker");

        databaseReference.addValueEventListener(valueEventListener);

        // Each card click highlights its own card and resets the other two, so at most one card is
        // coloured at a time.
        bankerCard.setOnClickListener(view -> {
            bankerCard.setCardBackgroundColor(COLOR_YELLOW);
            playerCard.setCardBackgroundColor(COLOR_DEFAULT);
            tieCard.setCardBackgroundColor(COLOR_DEFAULT);
            whichIsSelected = "B";
        });

        playerCard.setOnClickListener(view -> {
            playerCard.setCardBackgroundColor(COLOR_RED);
            bankerCard.setCardBackgroundColor(COLOR_DEFAULT);
            tieCard.setCardBackgroundColor(COLOR_DEFAULT);
            whichIsSelected = "P";
        });

        tieCard.setOnClickListener(view -> {
            bankerCard.setCardBackgroundColor(COLOR_DEFAULT);
            playerCard.setCardBackgroundColor(COLOR_DEFAULT);
            tieCard.setCardBackgroundColor(COLOR_TIE);
            whichIsSelected = "T";
        });

        btn.setOnClickListener(view -> {
            // -1 means the first snapshot has not arrived, so there is no key to write under yet.
            if(nextKey == -1){
                Toast.makeText(getApplicationContext(),"Loading",Toast.LENGTH_SHORT).show();
                return;
            }
            if(whichIsSelected.equals("N")){
                Toast.makeText(getApplicationContext(),"Select a Winner",Toast.LENGTH_SHORT).show();
            }else{
                ModelRollingDice dice = new ModelRollingDice();
                dice.setResult(whichIsSelected);
                // Keep databaseReference on the listened node so onDestroy can remove the listener
                DatabaseReference entryReference = FirebaseDatabase.getInstance().getReference().child("Banker").child(String.valueOf(nextKey));
                entryReference.setValue(dice);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(databaseReference!=null){
            if(valueEventListener!=null){
                databaseReference.removeEventListener(valueEventListener);
            }
        }
        // Takes the database offline and clears the Fire singleton, so the next Fire.getInstance()
        // creates a new holder and calls goOnline again.
        Fire.getInstance().destroy();
    }

}
